/*
 * A parcelable result that carries a status code, a ConnectionInfo and AccountData. They are
 * written as numbered fields 1 to 3 between an opened and a closed header. SignInCallbacksStub
 * decodes it with CREATOR and hands it to the coordinator's handler.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountData;

import connection.ConnectionInfo;

import creator.ParcelableCreator;
import parcel.ParcelableBase;
import util.ParcelWriter;

public final class ResolveAccountResult extends ParcelableBase {
    public static final Parcelable.Creator<ResolveAccountResult> CREATOR = new ParcelableCreator(19);
    public final int statusCode;
    public final ConnectionInfo connectionResult;
    public final AccountData accountData;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.statusCode);
        // Both nested objects receive the caller's flags, and each is written under its own field
        // number so the reader can match fields by number.
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.accountData, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public ResolveAccountResult(int statusCode, ConnectionInfo connectionResult, AccountData accountData) {
        this.statusCode = statusCode;
        this.connectionResult = connectionResult;
        this.accountData = accountData;
    }
}
