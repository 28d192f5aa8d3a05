/*
 * A parcelable result that holds two int codes and an Intent. They are written as numbered fields
 * 1, 2 and 3 between an opened and a closed header. The shared ParcelableCreator builds instances
 * back from a parcel.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelableCreator;
import parcel.ParcelableBase;
import util.ParcelWriter;

public final class IntentResult extends ParcelableBase {
    public static final Parcelable.Creator<IntentResult> CREATOR = new ParcelableCreator(16);
    public final int code;
    public final int subcode;
    public final Intent intent;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeInt(parcel, 2, this.subcode);
        // flags are passed through to the nested Intent's own writing.
        ParcelWriter.writeParcelable(parcel, 3, this.intent, flags);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public IntentResult(int code, int subcode, Intent intent) {
        this.code = code;
        this.subcode = subcode;
        this.intent = intent;
    }
}
