// Stand-in for Glide's bitmap resource: a bitmap together with the store it belongs to.
package resource;

import android.graphics.Bitmap;

import bitmap.BitmapStore;

public class BitmapHolder {
    public final BitmapStore store;
    public final Bitmap bitmap;

    public BitmapHolder(BitmapStore store, Bitmap bitmap) {
        this.store = store;
        this.bitmap = bitmap;
    }
}
