/*
 * Checks that ObjectWrapperProxy returns the binder it was built with and reports the
 * IObjectWrapper descriptor.
 */
package app.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperProxyTest {
    @Test
    public void carriesItsBinderAndDescriptor() {
        Binder binder = new Binder();
        ObjectWrapperProxy proxy = new ObjectWrapperProxy(binder);
        // Assigning to ObjectWrapper makes the compiler check that the proxy implements that
        // interface.
        ObjectWrapper wrapper = proxy;
        assertSame(binder, wrapper.asBinder());
        assertEquals("com.google.android.gms.dynamic.IObjectWrapper", proxy.descriptor);
    }
}
