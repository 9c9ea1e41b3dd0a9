// Stand-in for Glide's bitmap encoder: compresses a BitmapHolder's bitmap into the file as PNG.
package codec;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import resource.BitmapHolder;

public class BitmapWriter implements ResourceWriter {
    public final int strategy;

    public BitmapWriter(int strategy) {
        this.strategy = strategy;
    }

    /**
     * A file that cannot be written gives false.
     */
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        Bitmap bitmap = ((BitmapHolder) data).bitmap;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always PNG at quality 100, ignoring the options; Glide's BitmapEncoder by default
            // writes opaque bitmaps as JPEG at 90.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int getProgress(EncodeOptions options) {
        return strategy;
    }
}
