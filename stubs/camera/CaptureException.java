// Stand-in for CameraX's image-capture exception.
package camera;

public class CaptureException extends Exception {
    public CaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
