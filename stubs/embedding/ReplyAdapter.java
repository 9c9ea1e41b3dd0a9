// Stand-in for the Flutter engine's reply to a method call: encodes the answer with the dispatcher's channel codec.
package embedding;

import app.plugin.Dispatcher;
import channel.CallChannel;
import channel.CallResult;
import channel.JsonCodec;
import messaging.BinaryReply;

/**
 * Encodes answers with the dispatcher's channel codec into the reply; notImplemented sends null,
 * as Flutter does.
 */
public class ReplyAdapter implements CallResult {
    public final Dispatcher dispatcher;
    public final BinaryReply reply;

    public ReplyAdapter(int kind, Dispatcher dispatcher, BinaryReply reply) {
        this.dispatcher = dispatcher;
        this.reply = reply;
    }

    private JsonCodec codec() {
        return ((CallChannel) dispatcher.holder).codec;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec().encodeSuccess(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec().encodeError(code, message, details));
    }

    @Override
    public void notImplemented() {
        reply.reply(null);
    }
}
