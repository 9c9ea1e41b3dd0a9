/*
 * Covers five media-side Dispatcher roles: encoding a drawable's bitmap to a file, routing
 * extractor track calls and end-of-tracks to a loading period's handler thread, and building an
 * extractor by reflection while remembering a failed lookup. It also covers releasing counted
 * write locks into a bounded pool and collecting annotations into a field spec. Each test drives
 * one role with concrete collaborators and checks the state they record, and the thread test waits
 * on a real HandlerThread.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import bitmap.BitmapStore;
import codec.BitmapWriter;
import encoding.FieldSpec;
import engine.ResourceHolder;
import extension.ExtensionClass;
import extractor.ContainerExtractor;
import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.*;
import java.util.concurrent.*;
import locks.*;
import media.LoadingPeriod;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import track.TrackRecorder;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Ext keeps its constructor argument so that the test can check createExtractor forwarded it.
     */
    public static class Ext implements ContainerExtractor {
        public final String arg;
        public Ext(String arg) { this.arg = arg; }
    }

    @Test
    public void encodesDrawable() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("img", ".png");
        // The 7 given to BitmapWriter is the value that getProgress(null) reports later.
        Dispatcher d = new Dispatcher(0, new BitmapWriter(7), new BitmapStore());
        // encode takes the bitmap out of the BitmapDrawable, writes it to the file and returns
        // true, and decoding the file gives back the height of 2.
        assertTrue(d.encode((ResourceHolder) () -> new BitmapDrawable(null, bitmap), file, null));
        assertEquals(2, BitmapFactory.decodeFile(file.getPath()).getHeight());
        assertEquals(7, d.getProgress(null));
    }

    @Test
    public void extractorOutput() throws Exception {
        TrackRecorder recorder = new TrackRecorder();
        Dispatcher d = new Dispatcher(recorder);
        // track returns the same recorder whatever id and type are asked for.
        assertSame(recorder, d.track(0, 1));
        assertSame(recorder, d.track(3, 2));
        HandlerThread thread = new HandlerThread("period");
        thread.start();
        LoadingPeriod period = new LoadingPeriod(new Handler(thread.getLooper()));
        d.holder = period;
        // endTracks posts its work to the period's handler, so the test posts countDown after it
        // and waits, which guarantees the earlier task has run on that thread.
        d.endTracks();
        CountDownLatch done = new CountDownLatch(1);
        period.handler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(period.tracksEnded);
        assertSame(thread, period.endedOn);
    }

    @Test
    public void createExtractor() {
        ExtensionClass present = new ExtensionClass(Ext.class.getName(), new Class[] {String.class});
        // The argument a reaches the Ext constructor that was found through the recorded parameter
        // types.
        assertEquals("a", ((Ext) new Dispatcher(present).createExtractor("a")).arg);
        int[] lookups = {0};
        Dispatcher absent = new Dispatcher(new ExtensionClass("no.Such", new Class[0]) {
            @Override
            public Constructor findConstructor() throws ClassNotFoundException, NoSuchMethodException {
                lookups[0]++;
                return super.findConstructor();
            }
        });
        // A class that can't be found gives null, and the second call doesn't look it up again, as
        // the single counted lookup shows.
        assertNull(absent.createExtractor());
        assertNull(absent.createExtractor());
        assertEquals(1, lookups[0]);
    }

    @Test
    public void releaseLock() {
        Dispatcher d = new Dispatcher(23);
        // delegate is the map of named locks, and holder is the pool of spare locks.
        HashMap locks = (HashMap) d.delegate;
        ArrayDeque pool = ((LockPool) d.holder).queue;
        WriteLock a = new WriteLock(), b = new WriteLock();
        // a has two interested threads and is held twice, b has one and is held once, and c is not
        // held at all.
        a.interestedThreads = 2;
        b.interestedThreads = 1;
        a.lock.lock();
        a.lock.lock();
        b.lock.lock();
        locks.put("a", a);
        locks.put("b", b);
        locks.put("c", new WriteLock());
        // The first release of a drops its count and its hold by one but keeps it in the map.
        d.releaseLock("a");
        assertTrue(locks.get("a") == a && a.lock.isLocked());
        // The last release removes a from the map, unlocks it and returns it to the pool.
        d.releaseLock("a");
        assertFalse(locks.containsKey("a") || a.lock.isLocked());
        assertSame(a, pool.peek());
        // With the pool filled to ten, b is unlocked and removed but not pooled, so the pool does
        // not grow past 10.
        for (int i = 0; i < 9; i++) pool.offer(new WriteLock());
        d.releaseLock("b");
        assertFalse(pool.size() != 10 || pool.contains(b) || b.lock.isLocked());
        // Releasing a lock with no interested threads throws an IllegalStateException, and an
        // unknown name throws a NullPointerException.
        assertThrows(IllegalStateException.class, () -> d.releaseLock("c"));
        assertThrows(NullPointerException.class, () -> d.releaseLock("d"));
    }

    @Test
    public void fieldSpec() throws Exception {
        Annotation run = getClass().getAnnotation(RunWith.class);
        Annotation t1 = getClass().getMethod("fieldSpec").getAnnotation(Test.class);
        Annotation t2 = getClass().getMethod("releaseLock").getAnnotation(Test.class);
        Dispatcher d = new Dispatcher("f");
        assertTrue(d.build().properties.isEmpty());
        // Properties are keyed by annotation type, so adding t2 later replaces t1 under Test while
        // RunWith stays.
        d.addProperty(t1);
        d.addProperty(run);
        Map first = d.build().properties;
        d.addProperty(t2);
        FieldSpec second = d.build();
        assertEquals("f", second.name);
        // first still maps Test to t1 after t2 was added, so build gives a map that doesn't follow
        // later additions.
        assertSame(t1, first.get(Test.class));
        assertSame(t2, second.properties.get(Test.class));
        assertSame(run, second.properties.get(RunWith.class));
    }
}
