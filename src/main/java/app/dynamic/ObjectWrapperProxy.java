package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ba;

/**
 * Wraps a remote IBinder as a WrappedObject under the IObjectWrapper interface descriptor.
 */
public final class ObjectWrapperProxy extends ba implements WrappedObject {
    public ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
    }
}
