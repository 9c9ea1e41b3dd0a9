// Stand-in for the ads SDK's client logger: writes messages to the Android log under the tag "Ads".
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class zzo {
    public static final String TAG = "Ads";

    public static void zzj(String message) {
        Log.e(TAG, message);
    }
}
