// Stand-in for the camera plug-in's Pigeon reply: a BinaryReply that hands Dart's answer to its target.
package cameraplugin;

import consumer.ResultConsumer;
import java.nio.ByteBuffer;
import messaging.BinaryReply;

public class ReplyCallback implements BinaryReply {
    public final int kind;
    public final Object target;

    public ReplyCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void reply(ByteBuffer reply) {
        ((ResultConsumer) target).accept(reply);
    }
}
