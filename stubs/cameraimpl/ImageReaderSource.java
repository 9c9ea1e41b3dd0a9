// Stand-in for the camera library's image reader interface: hands out camera frames and tells a listener when one arrives.
package cameraimpl;

import android.view.Surface;
import camera.FrameImage;
import java.util.concurrent.Executor;

public interface ImageReaderSource {
    FrameImage acquireLatestImage();

    FrameImage acquireNextImage();

    void setOnImageAvailableListener(ImageListener listener, Executor executor);

    int getMaxImages();

    void close();

    void abort();

    int getHeight();

    int getWidth();

    Surface getSurface();

    int getImageFormat();
}
