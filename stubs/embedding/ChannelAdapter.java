// Stand-in for the Flutter embedding's channel wrapper: holds the channel's target; it has no method handler of its own.
package embedding;

import channel.Call;
import channel.CallHandler;
import channel.CallResult;

public class ChannelAdapter implements CallHandler {
    public final Object target;

    public ChannelAdapter(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onMethodCall(Call call, CallResult result) {
        result.notImplemented();
    }
}
