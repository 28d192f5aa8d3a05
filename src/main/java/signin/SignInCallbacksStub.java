/*
 * Receives sign-in callback transactions over Binder under the ISignInCallbacks descriptor. Each
 * known code has its arguments decoded from the parcel in the order the caller wrote them. Only
 * code 8 acts on its result: it posts a task that carries the ResolveAccountResult to the handler
 * of the SignInCoordinator this object is cast to. Handled codes reply with no exception, and
 * unknown codes return false.
 */
package signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.widget.j_2;

import client.SignInCoordinator;

import codec.ParcelCodec;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import connection.ConnectionInfo;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacks, IInterface {
    public SignInCallbacksStub() {
        // Attaching the descriptor lets queryLocalInterface return this object within the same
        // process.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are offered to Binder first; user codes must carry this interface.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            // Rejects a parcel whose interface token does not match this descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            case 3: {
                ConnectionInfo connectionInfo = (ConnectionInfo) ParcelCodec.createParcelable(parcel, ConnectionInfo.CREATOR);
                IntentResult intentResult = (IntentResult) ParcelCodec.createParcelable(parcel, IntentResult.CREATOR);
                break;
            }
            case 4: {
                Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
                break;
            }
            case 6: {
                Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status) ParcelCodec.createParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelCodec.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                ResolveAccountResult result = (ResolveAccountResult) ParcelCodec.createParcelable(parcel, ResolveAccountResult.CREATOR);
                // The cast needs the running subclass to be SignInCoordinator; otherwise it throws
                // ClassCastException.
                SignInCoordinator coordinator = (SignInCoordinator) this;
                j_2 task = new j_2(coordinator, 18, result);
                // Posting runs the task on the handler's thread instead of the binder thread that
                // delivered the call.
                coordinator.handler.post(task);
                break;
            }
            case 9: {
                ScopeResult scopeResult = (ScopeResult) ParcelCodec.createParcelable(parcel, ScopeResult.CREATOR);
                break;
            }
            default: {
                return false;
            }
        }
        // Only codes the switch handles reach here, so each of them gets a no-exception reply.
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, parcel, reply, flags);
    }
}
