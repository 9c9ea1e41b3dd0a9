// Stand-in for CameraX's resolution selector: holds the rules and filter it is built from.
package resolution;

import cameraplugin.SizeFilter;

public class ResolutionChooser {
    public final AspectRule aspectRule;
    public final ResolutionRule resolutionRule;
    public final SizeFilter filter;

    public ResolutionChooser(AspectRule aspectRule, ResolutionRule resolutionRule, SizeFilter filter, int mode) {
        this.aspectRule = aspectRule;
        this.resolutionRule = resolutionRule;
        this.filter = filter;
    }
}
