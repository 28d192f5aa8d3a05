/*
 * A parcelable holding a list of scopes and an account name. It writes the list as field 1 and the
 * name as field 2 inside an opened and closed header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelableCreator;
import parcel.ParcelableBase;
import util.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class ScopeResult extends ParcelableBase {
    public static final Parcelable.Creator<ScopeResult> CREATOR = new ParcelableCreator(17);
    public final List scopes;
    public final String accountName;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.scopes);
        ParcelWriter.writeString(parcel, 2, this.accountName);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * The parameter order, name then scopes, differs from the field numbering, where scopes is
     * field 1.
     */
    public ScopeResult(String accountName, ArrayList scopes) {
        this.scopes = scopes;
        this.accountName = accountName;
    }
}
