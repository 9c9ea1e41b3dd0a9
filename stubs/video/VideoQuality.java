// Stand-in for CameraX's video quality.
package video;

import java.util.List;

public enum VideoQuality {
    SD, HD, FHD, UHD, LOWEST, HIGHEST;

    public static final List ALL = List.of(values());
}
