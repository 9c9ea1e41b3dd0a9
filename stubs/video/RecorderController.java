// Stand-in for CameraX's video recorder: only its default qualities are used here.
package video;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RecorderController {
    public static final Set defaults = new LinkedHashSet<>(List.of(VideoQuality.FHD, VideoQuality.HD, VideoQuality.SD));
}
