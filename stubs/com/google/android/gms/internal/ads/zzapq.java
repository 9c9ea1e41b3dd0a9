// Stand-in for the ads SDK's listener told when loading a URL fails.
package com.google.android.gms.internal.ads;

public interface zzapq {
    void zza(zzapv error);
}
