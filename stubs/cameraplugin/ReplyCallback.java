// Stand-in for the camera plug-in's Pigeon reply: a BinaryReply that hands Dart's answer to its target (kind is not used).
package cameraplugin;

import consumer.ResultConsumer;
import java.nio.ByteBuffer;
import messaging.BinaryReply;

public class ReplyCallback implements BinaryReply {
    public final Object target;

    public ReplyCallback(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void reply(ByteBuffer reply) {
        ((ResultConsumer) target).accept(reply);
    }
}
