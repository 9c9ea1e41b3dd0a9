// Stand-in for Play Core's service connector: binds to the Play Store's review service on a thread of its own.
package service;

import android.os.Handler;
import android.os.HandlerThread;
import connection.BindingClient;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import logging.PlayLogger;
import review.ReviewService;

public class ServiceConnector extends BindingClient {
    /** The very list pendingSources, under the name the review client uses. */
    public final List pending = pendingSources;
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayLogger logger = new PlayLogger("ServiceConnector");
    /** The service the Play Store offers for binding; null when it cannot be bound. */
    public final ReviewService installedService;
    /** The connection, set by ReviewTask kind 1; null until connected. */
    public ReviewService service;
    private Handler handler;

    public ServiceConnector(ReviewService installedService) {
        this.installedService = installedService;
    }

    public synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ServiceConnector");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
