// Stand-in for the camera library's live-data observer adapter: while active, hands each value to its listener through its executor.
package cameraimpl;

import executor.OrderedExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import video.SessionState;

public class StateEvent implements Sink {
    public final AtomicBoolean active = new AtomicBoolean(true);
    public final OrderedExecutor executor;
    public final SessionState listener;

    public StateEvent(OrderedExecutor executor, SessionState listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onValue(Object value) {
        if (!active.get()) {
            return;
        }
        // Checked again on the executor: a value queued before deactivation is not handed on.
        executor.execute(() -> {
            if (active.get()) {
                listener.onValue(value);
            }
        });
    }
}
