// Stand-in for the camera library's flow-producing observable: turns itself into a stream of values.
package provider;

public interface DeferredSource {
    Deferred toFlow();
}
