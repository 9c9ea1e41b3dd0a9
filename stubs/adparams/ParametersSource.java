// Stand-in for the ads SDK's source of an ad request's parameter and extras bundles.
package adparams;

import android.os.Bundle;

public interface ParametersSource {
    Bundle getParameters();

    Bundle getExtras();
}
