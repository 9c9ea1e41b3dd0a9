// Stand-in for ExoPlayer's loading media period: ends its tracks on its handler's thread.
package media;

import android.os.Handler;

public class LoadingPeriod {
    public final Handler handler;
    public volatile boolean tracksEnded;
    /** The thread that marked the tracks ended, null until then. */
    public volatile Thread endedOn;

    public LoadingPeriod(Handler handler) {
        this.handler = handler;
    }
}
