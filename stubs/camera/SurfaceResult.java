// Stand-in for CameraX's surface request result: a result code (0 used, 1 request cancelled) and the surface.
package camera;

import android.view.Surface;

public class SurfaceResult {
    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
