// Stand-in for the futures library's identity function: a Transform that returns its input.
package futures;

import arch.Transform;

public class IdentityFunction implements Transform {
    @Override
    public Object apply(Object input) {
        return input;
    }
}
