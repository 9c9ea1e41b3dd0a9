// Stand-in for CameraX's built focus-metering action: the points with their modes and the auto-cancel duration.
package camera;

import java.util.ArrayList;
import java.util.List;

public class Callback {
    public final List points;
    public final List modes;
    public final long autoCancelDuration;

    public Callback(MeteringBuilder builder) {
        points = new ArrayList<>(builder.points);
        modes = new ArrayList<>(builder.modes);
        autoCancelDuration = builder.autoCancelDuration;
    }
}
