/*
 * A parcelable pair of an error code and an AccountRequest. It is written as a header, numbered
 * field 1 holding the int, and numbered field 2 holding the nested parcelable, after which the
 * header is closed. Reading is left to the shared ParcelableCreator.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountRequest;

import creator.ParcelableCreator;
import parcel.ParcelableBase;
import util.ParcelWriter;

public final class ConnectionResultParcel extends ParcelableBase {

    public static final Parcelable.Creator<ConnectionResultParcel> CREATOR = new ParcelableCreator(18);
    public final int errorCode;
    public final AccountRequest connectionResult;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.errorCode);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags);
        // Closing needs the handle returned when the header was opened, and must come after the
        // last field is written.
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public ConnectionResultParcel(int errorCode, AccountRequest connectionResult) {
        this.errorCode = errorCode;
        this.connectionResult = connectionResult;
    }

}
