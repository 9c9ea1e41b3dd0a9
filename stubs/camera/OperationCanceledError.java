// Stand-in for CameraX's exception for a camera control operation that was cancelled.
package camera;

public class OperationCanceledError extends Exception {
    public OperationCanceledError(String message) {
        super(message);
    }
}
