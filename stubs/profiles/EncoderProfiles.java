// Stand-in for a camera's encoder profiles for one quality.
package profiles;

import cameraimpl.VideoProfile;

public class EncoderProfiles {
    public final VideoProfile videoProfile;

    public EncoderProfiles(VideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }
}
