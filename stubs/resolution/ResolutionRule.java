// Stand-in for CameraX's resolution strategy: a bound size and how to fall back from it.
package resolution;

import android.util.Size;

public class ResolutionRule {
    public final Size boundSize;
    public final int fallbackRule;

    public ResolutionRule(Size boundSize, int fallbackRule) {
        this.boundSize = boundSize;
        this.fallbackRule = fallbackRule;
    }
}
