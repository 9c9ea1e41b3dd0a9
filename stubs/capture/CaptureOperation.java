// Stand-in for CameraX's in-flight still-capture operation: its request and the completer finished when it ends.
package capture;

import future.CompletionCallback;

public class CaptureOperation {
    public final PictureRequest request;
    public final CompletionCallback completer;

    public CaptureOperation(PictureRequest request, CompletionCallback completer) {
        this.request = request;
        this.completer = completer;
    }
}
