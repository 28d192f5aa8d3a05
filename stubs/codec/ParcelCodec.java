// Stand-in for the Play services safe-parcel library's reader; written from its callers here.
package codec;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads back one object written by util.ParcelWriter. The constructor reads the header and finds
 * each field by id; a field that is absent or empty reads as its default, and the parcel is left
 * after the object.
 */
public final class ParcelCodec {
    private static final int OBJECT_HEADER = 20293;

    private final Parcel parcel;
    private final int end;
    private final Map<Integer, Integer> fields = new HashMap<>();

    public ParcelCodec(Parcel parcel) {
        this.parcel = parcel;
        int id = parcel.readInt();
        int length = parcel.readInt();
        if (id != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got " + id);
        }
        end = parcel.dataPosition() + length;
        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            int fieldLength = parcel.readInt();
            if (fieldLength > 0) {
                fields.put(fieldId, parcel.dataPosition());
            }
            parcel.setDataPosition(parcel.dataPosition() + fieldLength);
        }
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread object end " + end);
        }
    }

    /** An AIDL argument: a presence flag, then the value. */
    public static <T> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public boolean readBoolean(int id) {
        return seek(id) && done(parcel.readInt() != 0);
    }

    public int readInt(int id) {
        return seek(id) ? done(parcel.readInt()) : 0;
    }

    public IBinder readBinder(int id) {
        return seek(id) ? done(parcel.readStrongBinder()) : null;
    }

    public String readString(int id) {
        return seek(id) ? done(parcel.readString()) : null;
    }

    @SuppressWarnings("deprecation")
    public ArrayList readList(int id) {
        return seek(id) ? done(parcel.readArrayList(ParcelCodec.class.getClassLoader())) : null;
    }

    public <T> T readParcelable(int id, Parcelable.Creator<T> creator) {
        return seek(id) ? done(creator.createFromParcel(parcel)) : null;
    }

    private boolean seek(int id) {
        Integer position = fields.get(id);
        if (position != null) {
            parcel.setDataPosition(position);
        }
        return position != null;
    }

    private <T> T done(T value) {
        parcel.setDataPosition(end);
        return value;
    }
}
