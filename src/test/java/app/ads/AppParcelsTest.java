/*
 * Sends BinderFlagParcel and AppEventParcel through SafeParcelTest.readBack and checks the flag,
 * binder and listener that come back. Within one process a binder returns as the same object. A
 * listener that is a local Binder implementing EventListener comes back as itself, while a bare
 * Binder comes back wrapped in an EventListenerProxy.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adclient.EventListener;
import adclient.EventListenerProxy;
import signin.SafeParcelTest;

@RunWith(RobolectricTestRunner.class)
public class AppParcelsTest {
    /**
     * The descriptor the local listener attaches and the proxy must report.
     */
    private static final String LISTENER = "com.google.android.gms.ads.internal.client.IAppEventListener";

    private static final class LocalListener extends Binder implements EventListener {
        LocalListener() {
            // attachInterface lets a queryLocalInterface lookup under this descriptor return this
            // object, which is what lets the listener come back unwrapped.
            attachInterface(this, LISTENER);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void binderFlagParcelReadsBack() {
        Binder binder = new Binder();
        BinderFlagParcel copy = SafeParcelTest.readBack(new BinderFlagParcel(true, binder), BinderFlagParcel.CREATOR);
        assertTrue(copy.enabled);
        assertSame(binder, copy.binder);

        // A false flag and a null binder must also survive, with null staying null.
        copy = SafeParcelTest.readBack(new BinderFlagParcel(false, null), BinderFlagParcel.CREATOR);
        assertFalse(copy.enabled);
        assertNull(copy.binder);
    }

    @Test
    public void appEventParcelKeepsLocalListenersAndWrapsRemoteOnes() {
        LocalListener local = new LocalListener();
        Binder binder = new Binder();
        AppEventParcel copy = SafeParcelTest.readBack(new AppEventParcel(true, local, binder), AppEventParcel.CREATOR);
        assertTrue(copy.enabled);
        assertSame(local, copy.listener);
        assertSame(binder, copy.binder);

        // A bare Binder has no local interface, so reading it back must produce a proxy around the
        // same binder.
        Binder remote = new Binder();
        copy = SafeParcelTest.readBack(new AppEventParcel(false, remote, null), AppEventParcel.CREATOR);
        assertFalse(copy.enabled);
        EventListenerProxy proxy = (EventListenerProxy) copy.listener;
        assertSame(remote, proxy.asBinder());
        assertEquals(LISTENER, proxy.descriptor);
        assertNull(copy.binder);

        // A null listener stays null instead of becoming a proxy.
        copy = SafeParcelTest.readBack(new AppEventParcel(true, null, binder), AppEventParcel.CREATOR);
        assertNull(copy.listener);
        assertSame(binder, copy.binder);
    }
}
