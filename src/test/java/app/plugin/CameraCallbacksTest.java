/*
 * Drives camera-side Dispatcher kinds through onSuccess and onFailure. Kind 8 answers a surface
 * request, kind 10 reports a focus-metering result to Dart and to a Result, and kind 17 settles a
 * capture operation. The one-argument form passes a value or a failure on to a CompletionCallback.
 * Results are collected into lists so each test can check what was delivered, in what order, and
 * what was dropped.
 */
package app.plugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import camera.*;
import cameraplugin.InstanceRegistry;
import cameraplugin.Result;
import capture.*;
import consumer.ResultConsumer;
import engine.DartMessenger;
import future.CompletionCallback;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraCallbacksTest {
    @Test
    public void surfaceRequest() {
        Surface surface = new Surface(new SurfaceTexture(0));
        List<Object> got = new ArrayList<>();
        // got::add is the consumer, and each SurfaceResult it receives carries a code and the
        // surface.
        Dispatcher d = new Dispatcher(8, surface, (ResultConsumer) got::add);
        d.onSuccess(null);
        d.onFailure(new CancelledRequestException("c"));
        // Success gives code 0 and a cancelled request gives code 1, and both name the same
        // surface.
        for (int i = 0; i < 2; i++) {
            assertEquals(i, ((SurfaceResult) got.get(i)).code);
            assertSame(surface, ((SurfaceResult) got.get(i)).surface);
        }
        // Any other failure throws an IllegalStateException whose message contains the cause's
        // message, and nothing reaches the consumer, so got keeps a size of 2.
        assertTrue(assertThrows(IllegalStateException.class, () -> d.onFailure(new Exception("boom"))).getMessage().contains("boom"));
        assertEquals(2, got.size());
    }

    @Test
    public void focusMeteringResult() {
        DartMessenger messenger = new DartMessenger();
        List<Object> sent = new ArrayList<>(), answers = new ArrayList<>();
        // The handler plays Dart: it records the message as UTF-8 text and replies null so that
        // the send completes.
        messenger.setMessageHandler("dev.flutter.pigeon.FocusMeteringResultFlutterApi.create", (msg, reply) -> {
            sent.add(UTF_8.decode(msg).toString());
            reply.reply(null);
        });
        InstanceRegistry registry = new InstanceRegistry();
        Dispatcher d = new Dispatcher(10, new ControlContext(messenger, registry), new Result() {
            public void success(Object r) { answers.add(r); }
            public void error(Throwable t) { answers.add(t); }
        });
        FocusResult focus = new FocusResult();
        d.onSuccess(focus);
        // The same FocusResult succeeds twice but reaches Dart only once, because the registry
        // keeps one id for it; the Result is still answered both times.
        d.onSuccess(focus);
        Long id = registry.getId(focus);
        // Dart receives the registry id wrapped in a one-element list.
        assertEquals(List.of("[" + id + "]"), sent);
        Exception boom = new Exception();
        d.onFailure(new OperationCanceledError("c"));
        d.onFailure(boom);
        // A cancelled operation answers the Result with null, and any other failure is passed to
        // error unchanged.
        assertEquals(Arrays.asList(id, id, null, boom), answers);
    }

    @Test
    public void captureOutcome() throws Exception {
        List<Object> errors = new ArrayList<>();
        PictureRequest request = new PictureRequest(new RequestCallbacks(errors::add));
        CaptureRequestState state = new CaptureRequestState();
        CompletionCallback[] c = new CompletionCallback[4];
        Dispatcher[] d = new Dispatcher[4];
        for (int i = 0; i < 4; i++) {
            // All four dispatchers share one request and one state, and each has its own
            // CompletionCallback in c.
            d[i] = new Dispatcher(17, new CaptureOperation(request, c[i] = new CompletionCallback()), new RequestContext(state));
        }
        CaptureException failed = new CaptureException("f", null);
        Exception cause = new Exception();
        d[0].onSuccess(null);
        d[1].onFailure(failed);
        d[2].onFailure(cause);
        assertSame(failed, errors.get(0));
        // A CaptureException is reported unchanged, and any other exception is wrapped in a new
        // CaptureException with the original as its cause.
        assertSame(cause, ((CaptureException) errors.get(1)).getCause());
        // Success and both reported failures complete their callbacks with null.
        for (int i = 0; i < 3; i++) assertTrue(c[i].isDone() && c[i].get() == null);
        for (Exception t : new Exception[] {failed, cause}) {
            // Run off the test thread through runAsync, onFailure throws IllegalStateException for
            // both kinds of error. get wraps that exception in an ExecutionException, and the
            // 5-second bound keeps a hang from stalling the suite.
            assertTrue(assertThrows(ExecutionException.class, () -> CompletableFuture.runAsync(() -> d[3].onFailure(t))
                    .get(5, TimeUnit.SECONDS)).getCause() instanceof IllegalStateException);
        }
        // Once state is aborted, onFailure on the test thread reports nothing and leaves c[3]
        // incomplete.
        state.aborted = true;
        d[3].onFailure(cause);
        assertEquals(2, errors.size());
        assertFalse(c[3].isDone());
    }

    @Test
    public void futureTransform() {
        CompletionCallback ok = new CompletionCallback(), bad = new CompletionCallback();
        Object value = new Object();
        // The one-argument Dispatcher completes its callback with the success value unchanged.
        new Dispatcher(ok).onSuccess(value);
        assertSame(value, ok.getNow(null));
        Exception boom = new Exception();
        new Dispatcher(bad).onFailure(boom);
        // A failure completes the callback exceptionally, so get throws an ExecutionException that
        // wraps the same exception.
        assertSame(boom, assertThrows(ExecutionException.class, bad::get).getCause());
    }
}
