// Stand-in for an encoder profile's video part: its frame size.
package cameraimpl;

public class VideoProfile {
    public final int width;
    public final int height;

    public VideoProfile(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
