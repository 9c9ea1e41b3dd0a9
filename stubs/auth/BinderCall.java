// Stand-in for the sign-in SDK's call made on an auth service binder.
package auth;

import android.os.IBinder;
import android.os.RemoteException;
import cameraimpl.AuthFailureException;
import java.io.IOException;

public interface BinderCall {
    Object fetchBundle(IBinder binder) throws AuthFailureException, RemoteException, IOException;
}
