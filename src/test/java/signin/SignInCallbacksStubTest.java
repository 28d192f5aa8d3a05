/*
 * Drives SignInCoordinator as a binder would: it builds incoming ISignInCallbacks transactions by
 * hand and calls transact directly. For handled codes, call checks that the arguments were read to
 * the end and that the reply carries no exception. For refused codes, it checks that nothing was
 * written back. Results posted to the coordinator's main-looper handler appear only once the
 * looper is idled.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountData;
import client.SignInCoordinator;
import connection.ConnectionInfo;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksStubTest {
    /**
     * Interface token that each incoming call must begin with.
     */
    private static final String CALLBACKS = "com.google.android.gms.signin.internal.ISignInCallbacks";

    private final SignInCoordinator coordinator = new SignInCoordinator(new Handler(Looper.getMainLooper()));

    /** Sends the call as a remote caller writes it; checks every argument was read and the reply. */
    private boolean call(int code, Parcelable... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(CALLBACKS);
            for (Parcelable arg : args) {
                // AIDL layout for a nullable parcelable: an int flag, then the fields after a 1,
                // or the 0 alone.
                data.writeInt(arg == null ? 0 : 1);
                if (arg != null) {
                    arg.writeToParcel(data, 0);
                }
            }
            boolean handled = coordinator.transact(code, data, reply, 0);
            if (handled) {
                assertEquals(0, data.dataAvail());
                // Throws if the reply records an exception.
                reply.readException();
            } else {
                assertEquals(0, reply.dataSize());
            }
            return handled;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Test
    public void eachHandledCodeReadsItsArgumentsAndReplies() throws RemoteException {
        assertTrue(call(3, new ConnectionInfo(0), new IntentResult(1, 2, null)));
        assertTrue(call(4, new Status(0)));
        // The cast makes the null a single argument rather than a null varargs array; it is
        // written as a lone 0 flag.
        assertTrue(call(6, (Parcelable) null));
        assertTrue(call(7, new Status(16), new GoogleSignInAccount("user@example.com")));
        assertTrue(call(9, new ScopeResult("user", new ArrayList<>(List.of("email")))));
        // Codes 5 and 10 are refused, 5 even with a well-formed argument.
        assertFalse(call(5, new Status(0)));
        assertFalse(call(10));
    }

    @Test
    public void resolvedAccountArrivesOnTheCoordinatorsHandler() throws RemoteException {
        assertTrue(call(8, new ResolveAccountResult(0, new ConnectionInfo(0), new AccountData("user"))));
        // transact only posts the result, so it is absent until the main looper runs.
        assertNull(coordinator.result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user", coordinator.result.accountData.accountName);
    }

    @Test
    public void serviceProxyCarriesItsBinderAndDescriptor() {
        IBinder binder = new Binder();
        SignInServiceProxy proxy = new SignInServiceProxy(binder);
        assertSame(binder, proxy.asBinder());
        // The descriptor names the sign-in service, not the callbacks interface used above.
        assertEquals("com.google.android.gms.signin.internal.ISignInService", proxy.descriptor);
    }
}
