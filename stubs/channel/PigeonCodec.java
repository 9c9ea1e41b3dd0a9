// Stand-in for a Pigeon message codec: encodes a message value (a list) as UTF-8 JSON like JsonCodec.
package channel;

import java.nio.ByteBuffer;

public class PigeonCodec {
    public ByteBuffer encodeMessage(Object message) {
        return JsonCodec.encode(JsonCodec.wrap(message));
    }
}
