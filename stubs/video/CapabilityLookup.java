// Stand-in for CameraX's video capabilities: finds a camera's encoder profiles for a quality.
package video;

import camera.DynamicRangeSpec;

import cameraimpl.CameraDetails;
import cameraimpl.VideoProfile;

import profiles.EncoderProfiles;

public class CapabilityLookup {
    public final CameraDetails camera;

    public CapabilityLookup(CameraDetails camera) {
        this.camera = camera;
    }

    /**
     * LOWEST and HIGHEST give the supported profiles with the smallest and the largest frame area.
     * The camera's profiles are all standard range, so any other range has none. Null when none.
     */
    public EncoderProfiles findProfiles(VideoQuality quality, DynamicRangeSpec range) {
        if (range != DynamicRangeSpec.standard) {
            return null;
        }
        if (quality != VideoQuality.LOWEST && quality != VideoQuality.HIGHEST) {
            return (EncoderProfiles) camera.profiles.get(quality);
        }
        EncoderProfiles chosen = null;
        for (Object value : camera.profiles.values()) {
            EncoderProfiles profiles = (EncoderProfiles) value;
            if (chosen == null) {
                chosen = profiles;
                continue;
            }
            long area = area(profiles.videoProfile);
            long chosenArea = area(chosen.videoProfile);
            if (quality == VideoQuality.LOWEST ? area < chosenArea : area > chosenArea) {
                chosen = profiles;
            }
        }
        return chosen;
    }

    private static long area(VideoProfile profile) {
        return (long) profile.width * profile.height;
    }
}
