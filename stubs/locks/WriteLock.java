// Stand-in for Glide's disk-cache write lock: a lock and the count of threads interested in it.
package locks;

import java.util.concurrent.locks.ReentrantLock;

public class WriteLock {
    public final ReentrantLock lock = new ReentrantLock();
    public int interestedThreads;
}
