// Stand-in for the Flutter engine's reply callback: receives the encoded answer to a channel message.
package messaging;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
