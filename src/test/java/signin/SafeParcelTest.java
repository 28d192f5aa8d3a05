/*
 * Round-trip tests for the sign-in result parcels. Each value is written to a Parcel, read back
 * through its CREATOR and compared field by field, once with all fields set and once with the
 * nullable fields null.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountData;
import account.AccountRequest;
import connection.ConnectionInfo;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    /**
     * Rewinds before reading, then asserts that the reader stopped exactly where the writer ended,
     * so a field written but not read, or read past the end, fails the test. The parcel is
     * recycled even when an assertion throws.
     */
    public static <T> T readBack(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void intentResultReadsBack() {
        IntentResult copy = readBack(new IntentResult(2, 7, new Intent("resolve").putExtra("attempt", 3)), IntentResult.CREATOR);
        assertEquals(2, copy.code);
        assertEquals(7, copy.subcode);
        assertEquals("resolve", copy.intent.getAction());
        assertEquals(3, copy.intent.getIntExtra("attempt", 0));

        // A null intent must come back null, and a negative subcode must survive the trip.
        copy = readBack(new IntentResult(0, -1, null), IntentResult.CREATOR);
        assertEquals(-1, copy.subcode);
        assertNull(copy.intent);
    }

    @Test
    public void scopeResultReadsBack() {
        ScopeResult copy = readBack(new ScopeResult("user@example.com", new ArrayList<>(List.of("email", "profile"))),
                ScopeResult.CREATOR);
        assertEquals("user@example.com", copy.accountName);
        assertEquals(List.of("email", "profile"), copy.scopes);

        // A null name and a null list must both come back as null, not as empty values.
        copy = readBack(new ScopeResult(null, null), ScopeResult.CREATOR);
        assertNull(copy.accountName);
        assertNull(copy.scopes);
    }

    @Test
    public void connectionResultParcelReadsBack() {
        ConnectionResultParcel copy = readBack(new ConnectionResultParcel(4, new AccountRequest("user")),
                ConnectionResultParcel.CREATOR);
        assertEquals(4, copy.errorCode);
        // The nested AccountRequest is read back inside the outer parcel, so its name checks the
        // nested write and read.
        assertEquals("user", copy.connectionResult.accountName);

        copy = readBack(new ConnectionResultParcel(0, null), ConnectionResultParcel.CREATOR);
        assertNull(copy.connectionResult);
    }

    @Test
    public void resolveAccountResultReadsBack() {
        ResolveAccountResult copy = readBack(new ResolveAccountResult(1, new ConnectionInfo(13), new AccountData("user")),
                ResolveAccountResult.CREATOR);
        assertEquals(1, copy.statusCode);
        assertEquals(13, copy.connectionResult.statusCode);
        assertEquals("user", copy.accountData.accountName);

        // With both nested parcels null, the status code must still read back as 8.
        copy = readBack(new ResolveAccountResult(8, null, null), ResolveAccountResult.CREATOR);
        assertEquals(8, copy.statusCode);
        assertNull(copy.connectionResult);
        assertNull(copy.accountData);
    }
}
