// Stand-in for the Play services library's connection result parcel; written from its callers here.
package connection;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

/**
 * Parcels only the bare code; the library's connection result adds resolution intent and message.
 */
public final class ConnectionInfo extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new Parcelable.Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel parcel) {
            return new ConnectionInfo(parcel.readInt());
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };

    public final int statusCode;

    public ConnectionInfo(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.statusCode);
    }
}
