// Stand-in for the camera library's settable image proxy: a frame given a new size and info.
package camera;

import android.util.Size;
import imageinfo.InfoWrapper;

public class TaggedImage extends FrameImage {
    public TaggedImage(FrameImage image, Size size, InfoWrapper info) {
        super(size.getWidth(), size.getHeight(), info.info);
    }
}
