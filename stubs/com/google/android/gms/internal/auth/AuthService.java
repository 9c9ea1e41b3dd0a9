// Stand-in for the sign-in SDK's auth service interface, reached through a binder's local interface.
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AuthService extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.internal.auth.AuthService";

    Bundle zzd(String account, Bundle options) throws RemoteException;
}
