// Stand-in for a Kotlin flow of an observable's values: collecting joins a listener to the source, closing makes it leave.
package provider;

import cameraplugin.SourceTask;
import video.SessionState;

public class Deferred {
    public final SourceTask task;
    public SessionState collector;

    public Deferred(SourceTask task) {
        this.task = task;
    }

    public void collect(SessionState listener) {
        collector = listener;
        task.start(listener);
    }

    public void close() {
        if (collector != null) {
            task.stop(collector);
            collector = null;
        }
    }
}
