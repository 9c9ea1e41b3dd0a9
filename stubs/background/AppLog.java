// Stand-in for the app library's main-thread executor.
package background;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public class AppLog {
    public static Executor executor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
