/*
 * Pins two collection helpers: sizeOf for Iterables, and toMap for a list of Kotlin Pairs.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kotlin.Pair;

public class CollectionHelpersTest {
    @Test
    public void sizeOfCountsCollectionsAndGuessesTenOtherwise() {
        assertEquals(3, CollectionSizes.sizeOf(Arrays.asList(1, 2, 3)));
        // A lambda Iterable is not a Collection, so sizeOf returns 10 without iterating.
        Iterable<Integer> notACollection = () -> Collections.singletonList(1).iterator();
        assertEquals(10, CollectionSizes.sizeOf(notACollection));
    }

    @Test
    public void toMapKeepsPairOrderAndTheLastValueOfAKey() {
        // An empty list gives the shared empty map instance itself.
        assertSame(Collections.EMPTY_MAP, PairMapsKt.toMap(new ArrayList()));

        Map one = PairMapsKt.toMap(new ArrayList(List.of(new Pair<>("a", 1))));
        assertEquals(Map.of("a", 1), one);
        // A single pair gives a map that rejects changes.
        assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));

        Map several = PairMapsKt.toMap(new ArrayList(List.of(
                new Pair<>("b", 1), new Pair<>("a", 2), new Pair<>("c", 3), new Pair<>("b", 4))));
        // Keys keep first-seen order b, a, c, while the repeated b takes its last value, 4.
        assertEquals(List.of("b", "a", "c"), new ArrayList(several.keySet()));
        assertEquals(List.of(4, 2, 3), new ArrayList(several.values()));
    }
}
