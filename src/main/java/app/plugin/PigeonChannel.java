/*
 * Wraps a messenger, a channel name and a codec so that callers can send to Dart without repeating
 * the name or the encoding step.
 */
package app.plugin;

import channel.BinaryMessenger;
import channel.PigeonCodec;
import messaging.BinaryReply;

/**
 * A named Pigeon channel: send encodes the message with the codec and sends it on the messenger
 * under the channel name, handing Dart's answer to the reply. taskQueue is not used.
 */
public class PigeonChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final PigeonCodec codec;

    /**
     * No argument is checked for null here, so a null messenger or codec fails only when send
     * runs.
     */
    public PigeonChannel(BinaryMessenger messenger, String name, PigeonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, BinaryReply reply) {
        // Encoding runs first, on the caller's thread, so a codec that rejects the message throws
        // before the messenger is called.
        messenger.send(name, codec.encodeMessage(message), reply);
    }
}
