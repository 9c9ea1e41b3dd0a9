// Stand-in for the camera library's image proxy: one camera frame with its size and capture info.
package camera;

import meta.ImmutableInfo;

public class FrameImage {
    public final int width;
    public final int height;
    public final ImmutableInfo info;

    public FrameImage(int width, int height, ImmutableInfo info) {
        this.width = width;
        this.height = height;
        this.info = info;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImmutableInfo getInfo() {
        return info;
    }
}
