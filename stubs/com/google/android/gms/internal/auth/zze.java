// Stand-in for the sign-in SDK's binder helper: gives the auth service attached to a binder.
package com.google.android.gms.internal.auth;

import android.os.IBinder;

public class zze {
    /**
     * The service must be attached to the binder under AuthService.DESCRIPTOR (Binder.attachInterface);
     * there is no remote proxy, so otherwise this gives null.
     */
    public static AuthService zzb(IBinder binder) {
        return (AuthService) binder.queryLocalInterface(AuthService.DESCRIPTOR);
    }
}
