// Stand-in for CameraX's aspect-ratio strategy: a preferred ratio and how to fall back from it.
package resolution;

public class AspectRule {
    /** Ratio 0 is 4:3, 1 is 16:9; fallback rule 0 means none, 1 means any other ratio. */
    public static final AspectRule defaultRule = new AspectRule(0, 1);

    public final int ratio;
    public final int fallbackRule;

    public AspectRule(int ratio, int fallbackRule) {
        this.ratio = ratio;
        this.fallbackRule = fallbackRule;
    }
}
