// Stand-in for the ads SDK's parameter builder: merges the base parameters with the request settings.
package bundles;

import android.os.Bundle;
import settings.AdSettings;

public class BundleBuilder {
    /**
     * A new Bundle with the base's entries, then the settings' values (which win on equal keys).
     * The base is not changed. The flag is part of the callers' signature; this stand-in merges the same way either way.
     */
    public static Bundle build(Bundle base, AdSettings settings, boolean flag) {
        Bundle bundle = new Bundle(base);
        bundle.putAll(settings.values);
        return bundle;
    }
}
