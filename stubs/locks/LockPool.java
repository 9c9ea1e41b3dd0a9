// Stand-in for Glide's disk-cache write-lock pool: released locks queued for reuse.
package locks;

import java.util.ArrayDeque;

public class LockPool {
    public final ArrayDeque queue = new ArrayDeque<>();

    public LockPool(int kind) {
    }
}
