// Stand-in for a future's completer: set, setException, or finish (no value); callers wait on it as a future.
package future;

import java.util.concurrent.CompletableFuture;

public class CompletionCallback extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable t) {
        return completeExceptionally(t);
    }

    public boolean finish() {
        return complete(null);
    }
}
