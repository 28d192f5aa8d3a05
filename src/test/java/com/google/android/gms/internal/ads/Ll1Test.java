/*
 * Tests a lookup list filled with four ascending keys, 10 to 40, each mapped to its own el1
 * instance. Lookup a returns the entry at the greatest key not above the asked key, and append b
 * throws when the new key is below the last one.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ll1Test {
    private final el1 ten = new el1();
    private final el1 twenty = new el1();
    private final el1 thirty = new el1();
    private final el1 forty = new el1();

    private ll1 list() {
        ll1 list = new ll1();
        list.b(10, ten);
        list.b(20, twenty);
        list.b(30, thirty);
        list.b(40, forty);
        return list;
    }

    @Test
    public void lookupGivesLastEntryNotAboveTheKey() {
        ll1 list = list();
        // A key below the first entry, such as 5 or Integer.MIN_VALUE, still gives the first
        // entry, ten, not null.
        assertSame(ten, list.a(5));
        assertSame(forty, list.a(1000));
        assertSame(twenty, list.a(29));
        assertSame(thirty, list.a(30));
        assertSame(ten, list.a(19));
        assertSame(forty, list.a(40));
        assertSame(ten, list.a(Integer.MIN_VALUE));
    }

    @Test
    public void appendRejectsASmallerKey() {
        ll1 list = list();
        assertThrows(IllegalArgumentException.class, () -> list.b(39, new el1()));
        // Appending the equal key 40 after the rejected 39 does not throw, so only a strictly
        // smaller key is refused; 45 then resolves to forty.
        list.b(40, forty);
        assertSame(forty, list.a(45));
    }
}
