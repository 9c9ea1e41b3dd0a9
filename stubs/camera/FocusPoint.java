// Stand-in for CameraX's metering point; Dart registers it and the metering action holds it.
package camera;

public class FocusPoint {
}
