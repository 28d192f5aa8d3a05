// Stand-in for the Play services library's Status parcel; written from its callers here.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

/**
 * Parcels only the bare code; the library's Status adds message and pending intent, tagged.
 */
public final class Status extends ParcelableBase {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return new Status(parcel.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.statusCode);
    }
}
