/*
 * Carries a flag, an app-event listener and a second binder across a Parcel. The constructor turns
 * the raw listener binder into an EventListener: a local object in the same process is used
 * directly, and anything else is wrapped in an EventListenerProxy. writeToParcel undoes this by
 * writing the listener back as its binder, tagged with ids 1 to 3 inside one object header.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import adclient.EventListener;
import adclient.EventListenerProxy;

import parcel.ParcelableBase;
import util.ParcelWriter;

public final class AppEventParcel extends ParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new creator.ParcelableCreator(13);
    public final boolean enabled;
    public final EventListener listener;
    public final IBinder binder;

    public AppEventParcel(boolean enabled, IBinder listenerBinder, IBinder binder) {
        this.enabled = enabled;
        EventListener eventListener;
        // A null listener binder leaves listener null, and writeToParcel then writes a null binder
        // under id 2.
        if (listenerBinder != null) {
            IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            if (localInterface instanceof EventListener) {
                eventListener = (EventListener) localInterface;
            } else {
                eventListener = new EventListenerProxy(listenerBinder);
            }
        } else {
            eventListener = null;
        }
        this.listener = eventListener;
        this.binder = binder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBoolean(parcel, 1, this.enabled);

        IInterface iInterface = this.listener;
        // The listener is written as its underlying binder, so a local listener and a proxied one
        // both travel the same way.
        ParcelWriter.writeBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        ParcelWriter.writeBinder(parcel, 3, this.binder);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
