// Stand-in for CameraX's camera selector: a set of filters that the cameras must all pass.
package camera;

import cameraimpl.LensFacingFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CameraChooser {
    public Set filters = new LinkedHashSet<>();

    /** The cameras that pass every filter, in their order; no filters keeps all. */
    public List filter(List cameras) {
        List kept = new ArrayList<>(cameras);
        for (Object filter : filters) {
            kept = ((LensFacingFilter) filter).filter(kept);
        }
        return kept;
    }
}
