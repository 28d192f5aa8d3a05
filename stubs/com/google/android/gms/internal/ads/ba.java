// Stand-in for the Play services libraries' binder proxy base; written from its callers here.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

/** Client side of a remote interface: the remote binder and the descriptor it is spoken under. */
public class ba implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    /** kind tells the callers' interfaces apart; nothing here reads it. */
    public ba(IBinder binder, String descriptor, int kind) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
