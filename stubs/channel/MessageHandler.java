// Stand-in for the Flutter engine's binary message handler: handles the raw messages sent under one channel name.
package channel;

import java.nio.ByteBuffer;
import messaging.BinaryReply;

public interface MessageHandler {
    void handleMessage(ByteBuffer message, BinaryReply reply) throws Exception;
}
