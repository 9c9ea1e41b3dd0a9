// Stand-in for the camera library's image listener wrapper: tells the listener about the outer reader, not the one underneath.
package tasks;

import cameraimpl.ImageListener;
import cameraimpl.ImageReaderSource;

public class ListenerRelay implements ImageListener {
    public final ImageReaderSource reader;
    public final ImageListener listener;

    public ListenerRelay(int kind, ImageReaderSource reader, ImageListener listener) {
        this.reader = reader;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(ImageReaderSource underlying) {
        listener.onImageAvailable(reader);
    }
}
