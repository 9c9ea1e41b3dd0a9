// Stand-in for CameraX's lens-facing camera filter: keeps the cameras facing one way.
package cameraimpl;

import java.util.ArrayList;
import java.util.List;

public class LensFacingFilter {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    /** The CameraDetails with this facing, in their order. */
    public List filter(List cameras) {
        ArrayList kept = new ArrayList<>();
        for (CameraDetails camera : (List<CameraDetails>) cameras) {
            if (camera.lensFacing == lensFacing) {
                kept.add(camera);
            }
        }
        return kept;
    }
}
