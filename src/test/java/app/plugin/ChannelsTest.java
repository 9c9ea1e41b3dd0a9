/*
 * Tests Dispatcher as the method-call handler for engine channels: answering getKeyboardState from
 * the embedder's pressed keys, sending an error reply when a handler throws, choosing a codec for
 * each channel kind, and building the editing-state map. A DartMessenger carries the calls, and
 * send encodes each call as JSON and returns the reply text.
 */
package app.plugin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import channel.CallChannel;
import channel.CodecHolder;
import channel.JsonCodec;
import embedding.ChannelAdapter;
import engine.DartMessenger;
import input.KeyInputManager;
import java.nio.ByteBuffer;
import java.util.Map;
import keyboard.EmbedderResponder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    /** Plays the Dart side: sends a call and returns the reply's JSON text ("none" if never answered). */
    private static String send(DartMessenger m, String name, String method) throws Exception {
        // A one-slot array lets the lambda store the reply, and a null reply stays null, which
        // differs from none.
        String[] out = {"none"};
        m.send(name, ByteBuffer.wrap(new JSONObject().put("method", method).toString().getBytes(UTF_8)),
                r -> out[0] = r == null ? null : UTF_8.decode(r).toString());
        return out[0];
    }

    @Test
    public void keyboardState() throws Exception {
        EmbedderResponder responder = new EmbedderResponder();
        responder.pressedKeys.put(1L, 2L);
        DartMessenger m = new DartMessenger();
        new CallChannel(m, "flutter/keyboard", CodecHolder.standard, null)
                .setHandler(new Dispatcher(new ChannelAdapter(new KeyInputManager(responder), 0)));
        // The pressed keys map 1 to 2, so the reply is a one-element list that holds that map,
        // with the key written as a JSON string.
        assertEquals("[{\"1\":2}]", send(m, "flutter/keyboard", "getKeyboardState"));
        // Any other method gets a null reply.
        assertNull(send(m, "flutter/keyboard", "other"));
        // Registering the name again replaces the first handler, and with no KeyInputManager even
        // an unknown method is answered with an empty map.
        new CallChannel(m, "flutter/keyboard", CodecHolder.standard, null)
                .setHandler(new Dispatcher(new ChannelAdapter(null, 0)));
        assertEquals("[{}]", send(m, "flutter/keyboard", "other"));
    }

    @Test
    public void handlerExceptionGivesErrorEnvelope() throws Exception {
        DartMessenger m = new DartMessenger();
        new CallChannel(m, "c", JsonCodec.instance, null).setHandler((call, result) -> {
            throw new IllegalStateException("boom");
        });
        // The reply is a three-element error envelope: the code error, the exception's message,
        // and stack-trace text that names the exception.
        JSONArray reply = new JSONArray(send(m, "c", "any"));
        assertEquals("error", reply.get(0));
        assertEquals("boom", reply.get(1));
        assertTrue(reply.getString(2).contains("IllegalStateException: boom"));
    }

    @Test
    public void textInputAndPlatformViewsChannels() throws Exception {
        DartMessenger m = new DartMessenger();
        // Kind 3 builds its channel with the JSON codec and kind 0 with the standard codec.
        // Creating the two Dispatchers is what registers the text-input and platform-views
        // handlers that the loop below calls.
        assertSame(JsonCodec.instance, ((CallChannel) new Dispatcher(m, 3).delegate).codec);
        assertSame(CodecHolder.standard, ((CallChannel) new Dispatcher(m, 0).delegate).codec);
        for (String name : new String[] {"flutter/textinput", "flutter/platform_views"}) {
            assertNull(send(m, name, "setClient")); // the adapter answers notImplemented
            // A handler is registered: it decodes, so a malformed call fails instead of a null reply.
            assertThrows(RuntimeException.class, () -> m.send(name, ByteBuffer.wrap(new byte[] {'x'}), r -> {}));
        }
    }

    @Test
    public void buildEditingState() {
        // buildEditingState takes selection base, selection extent, composing base, composing
        // extent and then the text.
        assertEquals(Map.of("text", "hi", "selectionBase", 1, "selectionExtent", 2, "composingBase", 3,
                "composingExtent", 4), Dispatcher.buildEditingState(1, 2, 3, 4, "hi"));
    }
}
