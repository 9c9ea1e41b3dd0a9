// Stand-in for the Flutter engine's method-call handler: answers decoded calls on a method channel.
package channel;

public interface CallHandler {
    void onMethodCall(Call call, CallResult result);
}
