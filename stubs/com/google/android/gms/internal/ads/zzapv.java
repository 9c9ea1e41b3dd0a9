// Stand-in for the ads SDK's URL load error.
package com.google.android.gms.internal.ads;

public class zzapv {
    public final String message;

    public zzapv(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Load error: " + message;
    }
}
