// Stand-in for the Flutter engine's method-call result: the one answer a call handler gives.
package channel;

public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
