// Stand-in for the Play services ads library's IAppEventListener proxy; written from its callers here.
package adclient;

import android.os.IBinder;

import com.google.android.gms.internal.ads.ba;

public final class EventListenerProxy extends ba implements EventListener {
    public EventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener", 3);
    }
}
