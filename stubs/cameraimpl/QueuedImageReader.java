// Stand-in for the camera device's image reader: holds the frames queued to it and tells its listener, on its executor, when one arrives.
package cameraimpl;

import android.view.Surface;
import camera.FrameImage;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class QueuedImageReader implements ImageReaderSource {
    public final int width;
    public final int height;
    public final int imageFormat;
    public final int maxImages;
    public Surface surface;
    public final ArrayDeque<FrameImage> images = new ArrayDeque<>();
    public ImageListener listener;
    public Executor executor;
    public boolean closed;

    public QueuedImageReader(int width, int height, int imageFormat, int maxImages) {
        this.width = width;
        this.height = height;
        this.imageFormat = imageFormat;
        this.maxImages = maxImages;
    }

    /** A frame arrives from the camera. */
    public void queueImage(FrameImage image) {
        images.add(image);
        ImageListener current = listener;
        if (current != null) {
            executor.execute(() -> current.onImageAvailable(this));
        }
    }

    /** Gives the newest frame and drops the older ones; null when none is queued. */
    @Override
    public FrameImage acquireLatestImage() {
        FrameImage latest = images.pollLast();
        images.clear();
        return latest;
    }

    /** Gives the oldest frame; null when none is queued. */
    @Override
    public FrameImage acquireNextImage() {
        return images.poll();
    }

    @Override
    public void setOnImageAvailableListener(ImageListener listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public void close() {
        images.clear();
        listener = null;
        closed = true;
    }

    /** Drops the queued frames. */
    @Override
    public void abort() {
        images.clear();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public int getImageFormat() {
        return imageFormat;
    }
}
