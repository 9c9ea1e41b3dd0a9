// Stand-in for CameraX's focus-metering action builder: collects points with their modes and the auto-cancel duration.
package camera;

import java.util.ArrayList;
import java.util.List;

public class MeteringBuilder {
    public final List points = new ArrayList<>();
    /** One per point, as bit sets: 1 focus, 2 exposure, 4 white balance; 7 is all three. */
    public final List modes = new ArrayList<>();
    /** Milliseconds; 0 means the action is never cancelled automatically. */
    public long autoCancelDuration = 5000;

    public MeteringBuilder(FocusPoint point, int mode) {
        addPoint(point, mode);
    }

    public MeteringBuilder addPoint(FocusPoint point, int mode) {
        points.add(point);
        modes.add(mode);
        return this;
    }
}
