// Stand-in for CameraX's capture request state; once aborted, failures of the request are ignored.
package capture;

public class CaptureRequestState {
    public boolean aborted;
}
