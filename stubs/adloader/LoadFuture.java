// Stand-in for the ads SDK's future for a URL load, completed with the loaded value.
package adloader;

import java.util.concurrent.CompletableFuture;

public class LoadFuture extends CompletableFuture<Object> {
}
