// Stand-in for CameraX's quality selector: the wanted qualities in order of preference, and a fallback.
package video;

import check.Conditions;

import java.util.ArrayList;
import java.util.List;

public class QualityChooser {
    public final List qualities;
    public final FallbackRule fallback;

    public QualityChooser(List qualities, FallbackRule fallback) {
        this.qualities = qualities;
        this.fallback = fallback;
    }

    /** Keeps the given order; a null fallback or a quality outside ALL is refused. */
    public static QualityChooser fromOrderedList(List qualities, FallbackRule fallback) {
        Conditions.checkNotNull(fallback, "fallbackStrategy cannot be null");
        // An empty list passes here, unlike CameraX, which refuses it as empty.
        for (Object quality : qualities) {
            Conditions.checkArgument("Invalid quality: " + quality, VideoQuality.ALL.contains(quality));
        }
        return new QualityChooser(new ArrayList<>(qualities), fallback);
    }
}
