/*
 * Tests two Dispatcher wrappers. The first wraps a QueuedImageReader and tags each acquired image
 * with the camera id and tag of the pending capture request. The second wraps a MutableLiveData
 * and forwards its values either to observers on their own executors or to a flow collector.
 * LiveData delivery needs the main looper to run, so the tests idle it and run the queued executor
 * tasks by hand to control when values arrive.
 */
package app.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import androidx.lifecycle.MutableLiveData;
import camera.FrameImage;
import cameraimpl.ImageReaderSource;
import cameraimpl.QueuedImageReader;
import capture.PendingRequest;
import executor.OrderedExecutor;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import meta.ImmutableInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import provider.Deferred;
import video.SessionState;

@RunWith(RobolectricTestRunner.class)
public class CameraStreamsTest {
    /**
     * Every frame is 64 by 48, so the tests tell frames apart by their timestamps alone.
     */
    static FrameImage frame(long time) { return new FrameImage(64, 48, new ImmutableInfo(null, null, time)); }

    @Test
    public void imagesAreTaggedWithThePendingRequest() {
        QueuedImageReader reader = new QueuedImageReader(64, 48, 35, 4);
        Dispatcher d = new Dispatcher(0, new PendingRequest("cam1", List.of(3, 5)), reader);
        ImageReaderSource[] told = new ImageReaderSource[1];
        // Runnable::run invokes the listener on the calling thread, and the listener is handed the
        // Dispatcher itself rather than the reader.
        d.setOnImageAvailableListener(r -> told[0] = r, Runnable::run);
        reader.queueImage(frame(1));
        assertSame(d, told[0]);
        reader.queueImage(frame(2));
        // acquireNextImage takes the oldest frame (timestamp 1), tags it with the request's first
        // tag (3 for cam1) and clears holder.
        FrameImage image = d.acquireNextImage();
        assertEquals(64, image.getWidth());
        assertEquals(48, image.getHeight());
        assertEquals(1, image.getInfo().getTimestamp());
        assertEquals(Map.of("cam1", 3), image.getInfo().tags.map);
        assertNull(d.holder);
        // With holder now null, acquiring again throws an IllegalStateException.
        assertThrows(IllegalStateException.class, d::acquireLatestImage);
        reader.queueImage(frame(3));
        d.holder = new PendingRequest("cam2", List.of(7));
        // acquireLatestImage skips to the newest frame (timestamp 3) and uses the new holder's
        // tag; frame 2 is dropped, so the next acquireNextImage gives null.
        image = d.acquireLatestImage();
        assertEquals(3, image.getInfo().getTimestamp());
        assertEquals(Map.of("cam2", 7), image.getInfo().tags.map);
        assertNull(d.acquireNextImage());

        reader.surface = new Surface(new SurfaceTexture(0));
        assertSame(reader.surface, d.getSurface());
        // The surface, the size, the format and the maximum image count all come from the reader
        // unchanged.
        assertEquals(List.of(64, 48, 35, 4), List.of(d.getWidth(), d.getHeight(), d.getImageFormat(), d.getMaxImages()));
        reader.queueImage(frame(4));
        // abort empties the reader's queue, and close closes the reader.
        d.abort();
        assertTrue(reader.images.isEmpty());
        d.close();
        assertTrue(reader.closed);
    }

    @Test
    public void stateObserversGetValuesOnTheirExecutorUntilRemoved() {
        Dispatcher d = new Dispatcher(0);
        // delegate is the LiveData that the Dispatcher wraps, and a value set before any observer
        // exists still reaches the first observer added.
        MutableLiveData live = (MutableLiveData) d.delegate;
        live.setValue("a");
        SessionState s = new SessionState();
        ArrayDeque<Runnable> queue = new ArrayDeque<>();
        OrderedExecutor executor = new OrderedExecutor(queue::add);
        d.addCallback(executor, s);
        // The observer is registered only when the main looper runs, so the list is still empty
        // here.
        assertTrue(live.observers.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertNull(s.value);
        // The value reaches s only when the queued executor task runs.
        queue.poll().run();
        assertEquals("a", s.value);
        live.setValue("b");
        queue.poll().run();
        assertEquals("b", s.value);
        // Adding the same callback a second time still leaves a single observer.
        d.addCallback(executor, s);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, live.observers.size());
        // After removeCallback the value c is never delivered, even when every queued task runs,
        // and the observer list ends empty.
        d.removeCallback(s);
        live.setValue("c");
        shadowOf(getMainLooper()).idle();
        queue.forEach(Runnable::run);
        assertEquals("b", s.value);
        assertTrue(live.observers.isEmpty());
    }

    @Test
    public void flowCollectorGetsValuesUntilClosed() {
        Dispatcher d = new Dispatcher(0);
        MutableLiveData live = (MutableLiveData) d.delegate;
        Deferred flow = d.toFlow();
        SessionState s = new SessionState();
        flow.collect(s);
        live.setValue("a");
        shadowOf(getMainLooper()).idle();
        // The first value needs the main looper to run, but b arrives at once because the observer
        // is already registered.
        assertEquals("a", s.value);
        live.setValue("b");
        assertEquals("b", s.value);
        flow.close();
        live.setValue("c");
        shadowOf(getMainLooper()).idle();
        // After close, the value c is not delivered.
        assertEquals("b", s.value);
    }
}
