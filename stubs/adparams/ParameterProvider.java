// Stand-in for the ads SDK's holder of the base parameters an ad request starts from.
package adparams;

import android.os.Bundle;

public class ParameterProvider {
    private final Bundle base;

    public ParameterProvider(Bundle base) {
        this.base = base;
    }

    public Bundle base() {
        return base;
    }
}
