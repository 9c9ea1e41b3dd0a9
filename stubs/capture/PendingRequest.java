// Stand-in for the camera library's pending capture request: which camera and surfaces the next frame is for.
package capture;

import java.util.List;

public class PendingRequest {
    public final String cameraId;
    public final List surfaceIndices;

    public PendingRequest(String cameraId, List surfaceIndices) {
        this.cameraId = cameraId;
        this.surfaceIndices = surfaceIndices;
    }
}
