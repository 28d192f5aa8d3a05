// Stand-in for the Play services sign-in library's account request parcel; written from its callers here.
package account;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class AccountRequest extends ParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new Parcelable.Creator<AccountRequest>() {
        @Override
        public AccountRequest createFromParcel(Parcel parcel) {
            return new AccountRequest(parcel.readString());
        }

        @Override
        public AccountRequest[] newArray(int size) {
            return new AccountRequest[size];
        }
    };

    public final String accountName;

    public AccountRequest(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Bare string only, unlike Play services parcels, which write a field header.
        parcel.writeString(this.accountName);
    }
}
