// Stand-in for the Play services sign-in library's resolved account parcel; written from its callers here.
package account;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class AccountData extends ParcelableBase {
    public static final Parcelable.Creator<AccountData> CREATOR = new Parcelable.Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel parcel) {
            return new AccountData(parcel.readString());
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };

    public final String accountName;

    public AccountData(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a bare string; Play services parcels add a field-id and length header.
        parcel.writeString(this.accountName);
    }
}
