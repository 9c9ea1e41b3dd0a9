// Stand-in for CameraX's dynamic range; only the standard range is used here.
package camera;

public class DynamicRangeSpec {
    public static final DynamicRangeSpec standard = new DynamicRangeSpec();
}
