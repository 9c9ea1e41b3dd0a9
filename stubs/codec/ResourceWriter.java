// Stand-in for Glide's resource encoder: writes a resource into a cache file and names its encode strategy.
package codec;

import java.io.File;

public interface ResourceWriter {
    boolean encode(Object data, File file, EncodeOptions options);

    int getProgress(EncodeOptions options);
}
