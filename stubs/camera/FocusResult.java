// Stand-in for CameraX's focus-metering result; only its identity matters to the plug-in.
package camera;

public class FocusResult {
}
