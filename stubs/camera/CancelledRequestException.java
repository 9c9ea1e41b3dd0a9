// Stand-in for CameraX's exception for a surface request that was cancelled.
package camera;

public class CancelledRequestException extends Exception {
    public CancelledRequestException(String message) {
        super(message);
    }
}
