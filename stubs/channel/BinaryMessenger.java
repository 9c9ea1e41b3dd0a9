// Stand-in for the Flutter engine's binary messenger: sends raw messages by channel name and registers their handlers.
package channel;

import java.nio.ByteBuffer;
import messaging.BinaryReply;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, MessageHandler handler);
}
