/*
 * Tests the review request path of Dispatcher over a ReviewClient. With no service connector it
 * fails at once with error code -1 and logs an error under PlayCore. With a connector to an
 * in-process ReviewService it resolves with a bundle naming the app's package. The second test
 * repeats the request to check that the pending list empties after each result and that the
 * connection count rises by one per request.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import review.ReviewClient;
import review.ReviewException;
import review.ReviewService;
import service.ServiceConnector;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @Test
    public void noPlayStoreFailsAtOnceWithStatusMinusOne() {
        // A null connector makes the client behave as if no store app were installed.
        Task task = new Dispatcher(new ReviewClient("com.example", null)).requestReview();
        assertTrue(task.isComplete());
        assertFalse(task.isSuccessful());
        ReviewException e = (ReviewException) task.getException();
        assertEquals(-1, e.getErrorCode());
        // The message wraps the code as Review Error(-1) and ends with a reference link.
        assertEquals("Review Error(-1): No Play Store app is found on device or an unofficial version is installed."
                + " (https://developer.android.com/reference/com/google/android/play/core/review/model/"
                + "ReviewErrorCode.html#PLAY_STORE_NOT_FOUND)", e.getMessage());
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(l -> l.type == Log.ERROR && l.msg.contains("not installed")));
    }

    @Test
    public void serviceAnswersForThePackageAndPendingEmpties() throws Exception {
        // Debug logging for PlayCore is switched on so that the Already connected message is
        // recorded.
        ShadowLog.setLoggable("PlayCore", Log.DEBUG);
        ServiceConnector connector = new ServiceConnector(new ReviewService());
        ReviewClient client = new ReviewClient("com.example.app", connector);
        for (int i = 1; i <= 2; i++) {
            Task task = new Dispatcher(client).requestReview();
            CountDownLatch done = new CountDownLatch(1);
            // The result may arrive later, so the test waits on a latch for up to 5 seconds before
            // reading it.
            task.addOnCompleteListener(t -> done.countDown());
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals("com.example.app", ((Bundle) task.getResult()).getString("package_name"));
            // A finished request leaves no entry in the connector's pending list.
            assertTrue(connector.pending.isEmpty());
            assertEquals(i, connector.connectionCount.get());
        }
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("Already connected")));
    }
}
