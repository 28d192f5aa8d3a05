// Stand-in for the Play services safe-parcel library's writer; written from its callers here.
package util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes field-tagged parcels. An object opens with the header id 20293 and a length that
 * finishObjectHeader patches in; every field inside is its id, its length and then its value, so
 * a reader can find fields by id and step over ones it does not know.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Returns the position just after the header, which finishObjectHeader takes back. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        return beginField(parcel, id);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value);
        finishField(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        int start = beginField(parcel, id);
        parcel.writeStrongBinder(binder);
        finishField(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    public static void writeList(Parcel parcel, int id, List value) {
        int start = beginField(parcel, id);
        parcel.writeList(value);
        finishField(parcel, start);
    }

    /** A null value leaves the field empty, which the reader takes as null. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        int start = beginField(parcel, id);
        if (value != null) {
            value.writeToParcel(parcel, flags);
        }
        finishField(parcel, start);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
