// Stand-in for CameraX's quality fallback strategy: what to choose when no wanted quality is supported.
package video;

public class FallbackRule {
    /** Rule 0 means no fallback; 1 a higher quality than quality or else a lower one; 2 the reverse. */
    public static final FallbackRule defaultRule = new FallbackRule(0, null);

    public final int rule;
    public final VideoQuality quality;

    public FallbackRule(int rule, VideoQuality quality) {
        this.rule = rule;
        this.quality = quality;
    }
}
