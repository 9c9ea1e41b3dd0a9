// Stand-in for a one-method consumer (java.util.function.Consumer style) that CameraX and the plug-in hand results to.
package consumer;

public interface ResultConsumer {
    void accept(Object value);
}
