// Stand-in for the camera library's flow body: joins a listener to an observable source and takes it off again.
package cameraplugin;

import cameraimpl.ObservableSource;
import executor.OrderedExecutor;
import video.SessionState;

public class SourceTask {
    public final ObservableSource source;

    public SourceTask(ObservableSource source, int kind) {
        this.source = source;
    }

    // Values reach the listener in order, on the thread that delivers them.
    public void start(SessionState listener) {
        source.addCallback(new OrderedExecutor(Runnable::run), listener);
    }

    public void stop(SessionState listener) {
        source.removeCallback(listener);
    }
}
