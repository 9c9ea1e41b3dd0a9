// Stand-in for the futures library's shared transforms.
package futures;

public class Transforms {
    public static final IdentityFunction identity = new IdentityFunction();
}
