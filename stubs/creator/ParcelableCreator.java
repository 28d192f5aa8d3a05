// Stand-in for the Play services libraries' shared parcel creator; written from its callers here.
package creator;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import account.AccountData;
import account.AccountRequest;
import app.ads.AppEventParcel;
import app.ads.BinderFlagParcel;
import codec.ParcelCodec;
import connection.ConnectionInfo;
import signin.ConnectionResultParcel;
import signin.IntentResult;
import signin.ResolveAccountResult;
import signin.ScopeResult;

/** One creator for several field-tagged parcelables, chosen by kind; field ids as each writes them. */
public final class ParcelableCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelCodec in = new ParcelCodec(parcel);
        switch (kind) {
            case 12:
                return new BinderFlagParcel(in.readBoolean(1), in.readBinder(2));
            case 13:
                return new AppEventParcel(in.readBoolean(1), in.readBinder(2), in.readBinder(3));
            case 16:
                return new IntentResult(in.readInt(1), in.readInt(2), in.readParcelable(3, Intent.CREATOR));
            case 17:
                return new ScopeResult(in.readString(2), in.readList(1));
            case 18:
                return new ConnectionResultParcel(in.readInt(1), in.readParcelable(2, AccountRequest.CREATOR));
            case 19:
                return new ResolveAccountResult(in.readInt(1), in.readParcelable(2, ConnectionInfo.CREATOR),
                        in.readParcelable(3, AccountData.CREATOR));
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 12:
                return new BinderFlagParcel[size];
            case 13:
                return new AppEventParcel[size];
            case 16:
                return new IntentResult[size];
            case 17:
                return new ScopeResult[size];
            case 18:
                return new ConnectionResultParcel[size];
            case 19:
                return new ResolveAccountResult[size];
            default:
                throw new IllegalStateException("No parcelable of kind " + kind);
        }
    }
}
