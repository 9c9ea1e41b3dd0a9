// Stand-in for the camera plug-in's proxy that builds camera selectors and resolution selectors.
package proxy;

public class ProxyFactory {
    public ProxyFactory(int kind) {
    }
}
