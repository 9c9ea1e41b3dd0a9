// Stand-in for the camera plug-in's Pigeon message naming a registered metering point and its mode.
package cameraplugin;

public class MeteringPointInfo {
    public Long pointId;
    /** Null means the default mode. */
    public Long meteringMode;
}
