// Stand-in for the ads SDK's future for a URL load; zzc completes it.
package adloader;

import java.util.concurrent.CompletableFuture;

public class LoadFuture extends CompletableFuture<Object> {
    public void zzc(Object value) {
        complete(value);
    }
}
