// Stand-in for a camera device's info: its lens facing and the encoder profiles it supports per quality.
package cameraimpl;

import java.util.HashMap;
import java.util.Map;

public class CameraDetails {
    public int lensFacing;
    /** VideoQuality to profiles.EncoderProfiles, standard dynamic range. */
    public Map profiles = new HashMap<>();
}
