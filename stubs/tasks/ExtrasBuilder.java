// Stand-in for the ads SDK's extras builder: the same merge as BundleBuilder.
package tasks;

import android.os.Bundle;
import bundles.BundleBuilder;
import settings.AdSettings;

public class ExtrasBuilder {
    public static Bundle build(Bundle base, AdSettings settings, boolean flag) {
        return BundleBuilder.build(base, settings, flag);
    }
}
