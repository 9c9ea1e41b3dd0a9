// Stand-in for CameraX's take-picture request; callbacks is its RequestCallbacks.
package capture;

public class PictureRequest {
    public final Object callbacks;

    public PictureRequest(Object callbacks) {
        this.callbacks = callbacks;
    }
}
