// Stand-in for the camera library's immutable image info: a frame's tags and timestamp.
package meta;

import cameraimpl.ImageTags;

public class ImmutableInfo {
    public final ImageTags tags;
    public final long timestamp;

    public ImmutableInfo(Object tagBundle, ImageTags tags, long timestamp) {
        this.tags = tags;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
