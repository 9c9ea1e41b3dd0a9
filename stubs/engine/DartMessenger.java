// Stand-in for the Flutter engine's messenger: delivers a message synchronously to the handler registered under its name.
package engine;

import channel.BinaryMessenger;
import channel.MessageHandler;
import java.nio.ByteBuffer;
import java.util.HashMap;
import messaging.BinaryReply;

public class DartMessenger implements BinaryMessenger {
    private final HashMap<String, MessageHandler> handlers = new HashMap<>();

    /**
     * Either side sends here: a test plays the Dart side by sending, or by registering a handler for
     * what the plug-in sends. With no handler the reply gets null. A handler's exception propagates,
     * a checked one wrapped in a RuntimeException.
     */
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback != null ? callback : answer -> {};
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        // Exceptions propagate here, unlike Flutter's DartMessenger, which catches and logs a
        // handler's exception.
        try {
            handler.handleMessage(message, reply);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        handlers.put(channel, handler);
    }
}
