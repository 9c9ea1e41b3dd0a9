// Stand-in for the camera plug-in's proxy that builds focus-metering actions.
package metering;

public class MeteringProxy {
    public MeteringProxy(int kind) {
    }
}
