// Stand-in for the Play services safe-parcel library's base class; written from its callers here.
package parcel;

import android.os.Parcelable;

/** Base of the field-tagged parcelables: they carry no file descriptors. */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
