// Stand-in for Kotlin's callbackFlow builder: makes a flow from a body that joins a listener and later takes it off.
package kotlinx.coroutines.flow;

import cameraplugin.SourceTask;
import provider.Deferred;

public class FlowKt {
    public static Deferred callbackFlow(SourceTask task) {
        return new Deferred(task);
    }
}
