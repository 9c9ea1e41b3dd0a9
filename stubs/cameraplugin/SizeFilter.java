// Stand-in for the camera plug-in's resolution filter: holds the size it prefers.
package cameraplugin;

import android.util.Size;

public class SizeFilter {
    public final Size preferredSize;

    public SizeFilter(Size preferredSize) {
        this.preferredSize = preferredSize;
    }
}
