// Stand-in for the camera library's tag bundle: the key-value tags a frame carries.
package cameraimpl;

import java.util.Map;

public class ImageTags {
    public final Map map;

    public ImageTags(Map map) {
        this.map = map;
    }
}
