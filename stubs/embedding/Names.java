// Stand-in for the compiler's unboxed-enum names: the name of a video quality travelling as its ordinal plus one.
package embedding;

import video.VideoQuality;

public class Names {
    /** Any int outside the constants (including 0, none) gives "null". */
    public static String videoQualityName(int value) {
        VideoQuality[] qualities = VideoQuality.values();
        return value >= 1 && value <= qualities.length ? qualities[value - 1].name() : "null";
    }
}
