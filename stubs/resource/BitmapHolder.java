// Stand-in for Glide's bitmap resource: the bitmap from a store (the store is not kept; nothing here recycles).
package resource;

import android.graphics.Bitmap;

import bitmap.BitmapStore;

public class BitmapHolder {
    public final Bitmap bitmap;

    public BitmapHolder(BitmapStore store, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
