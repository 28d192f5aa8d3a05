/*
 * Hands the given IBinder, the ISignInService descriptor and the value 1 to its superclass
 * constructor.
 */
package signin;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ba;

public final class SignInServiceProxy extends ba {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService", 1);
    }
}
