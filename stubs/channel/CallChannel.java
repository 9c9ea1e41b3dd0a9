// Stand-in for the Flutter engine's method channel: registers a Dispatcher as the channel's message handler.
package channel;

import app.plugin.Dispatcher;

public class CallChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final JsonCodec codec;

    public CallChannel(BinaryMessenger messenger, String name, JsonCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Kind 4 is a kind that no other Dispatcher role switches on; handleMessage reads holder and delegate. */
    public void setHandler(CallHandler handler) {
        // A null handler is still wrapped here, while Flutter's MethodChannel clears the channel's
        // handler instead.
        messenger.setMessageHandler(name, new Dispatcher(4, this, handler));
    }
}
