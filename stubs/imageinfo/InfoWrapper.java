// Stand-in for the camera library's image info holder that a re-tagged image carries.
package imageinfo;

import meta.ImmutableInfo;

public class InfoWrapper {
    public final ImmutableInfo info;

    public InfoWrapper(ImmutableInfo info) {
        this.info = info;
    }
}
