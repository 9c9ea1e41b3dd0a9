// Stand-in for the camera plug-in's proxy that builds quality selectors.
package selector;

public class SelectorProxy {
}
