package app.collect;

import java.util.Collection;

import r4.Strings;

public abstract class CollectionSizes extends Strings {
    // Iterables that are not collections fall back to a default size of 10.
    public static final int sizeOf(Iterable c) {
        // A size hint only: the iterable is never walked, so 10 may be too high or too low.
        return c instanceof Collection ? ((Collection) c).size() : 10;
    }
}
