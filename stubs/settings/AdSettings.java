// Stand-in for the ads SDK's request settings: the values an ad request adds to the base parameters.
package settings;

import android.os.Bundle;

public class AdSettings {
    public final Bundle values = new Bundle();
}
