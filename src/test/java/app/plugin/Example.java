/*
 * Runs three calls end to end and prints their results rather than asserting them: a
 * getKeyboardState call over the keyboard channel, a camera selection by lens facing, and a review
 * request with no service connector. Each part builds its own objects, so the parts share no
 * state.
 */
package app.plugin;

import cameraimpl.CameraDetails;
import cameraplugin.InstanceRegistry;
import channel.CallChannel;
import channel.CodecHolder;
import embedding.ChannelAdapter;
import engine.DartMessenger;
import input.KeyInputManager;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import keyboard.EmbedderResponder;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import review.ReviewClient;

/** Plays the hosts' part: the Flutter engine, the camera device and a phone without the Play Store. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        DartMessenger messenger = new DartMessenger();
        EmbedderResponder responder = new EmbedderResponder();
        // One pressed key is recorded, so the printed keyboard state is a one-entry map.
        responder.pressedKeys.put(0x70004L, 0x61L);
        ChannelAdapter channelAdapter = new ChannelAdapter(new KeyInputManager(responder), 1);
        new CallChannel(messenger, "flutter/keyboard", CodecHolder.standard, null).setHandler(new Dispatcher(channelAdapter));
        String call = new JSONObject().put("method", "getKeyboardState").toString();
        // The reply is decoded as UTF-8 and printed as soon as it arrives.
        messenger.send("flutter/keyboard", ByteBuffer.wrap(call.getBytes(StandardCharsets.UTF_8)),
                reply -> System.out.println("getKeyboardState -> " + StandardCharsets.UTF_8.decode(reply)));

        InstanceRegistry registry = new InstanceRegistry();
        CameraDetails front = new CameraDetails();
        CameraDetails back = new CameraDetails();
        front.lensFacing = 0;
        back.lensFacing = 1;
        registry.add(1, front);
        registry.add(2, back);
        Dispatcher cameras = new Dispatcher(registry, 0);
        // A selector for facing 1 is stored under id 10, so mapIds prints only id 2, the back
        // camera.
        cameras.setLensFacing(10L, 1L);
        System.out.println("cameras facing 1 -> " + cameras.mapIds(10L, Arrays.asList(1L, 2L)));

        // A ReviewClient with a null connector makes requestReview fail at once, so getException
        // can be read without waiting.
        Exception failure = new Dispatcher(new ReviewClient("app.example", null)).requestReview().getException();
        System.out.println("requestReview -> " + failure);
    }
}
