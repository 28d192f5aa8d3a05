package app.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ba;

/**
 * Wraps a remote IBinder as an ObjectWrapper under the IObjectWrapper interface descriptor.
 */
public final class ObjectWrapperProxy extends ba implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 2);
    }
}
