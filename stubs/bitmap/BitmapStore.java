// Stand-in for Glide's bitmap pool: the store a BitmapHolder's bitmap belongs to; nothing here calls it.
package bitmap;

public class BitmapStore {
}
