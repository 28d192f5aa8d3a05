package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;
import util.ParcelWriter;

public final class BinderFlagParcel extends ParcelableBase {
    public static final Parcelable.Creator<BinderFlagParcel> CREATOR = new creator.ParcelableCreator(12);
    public final boolean enabled;
    public final IBinder binder;

    public BinderFlagParcel(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are tagged with ids 1 and 2 inside the block opened here and closed by
        // finishObjectHeader. The reading side relies on these ids, so don't renumber them.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBoolean(parcel, 1, this.enabled);
        ParcelWriter.writeBinder(parcel, 2, this.binder);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
