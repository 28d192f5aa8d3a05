/*
 * Turns a list of kotlin Pair values into a Map, with the map type set by the list size: an empty
 * list gives the shared empty map, one pair gives a singleton map, and more pairs are copied in
 * list order by putPairs into a LinkedHashMap.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PairMapsKt {
    public static final Map toMap(ArrayList arrayList) {
        Map emptyMap = Collections.EMPTY_MAP;
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                // Capacity comes from MapsKt.mapCapacity, so the map need not rehash while
                // filling; with [(a,1),(a,2)] the later pair wins, giving {a=2}.
                LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(arrayList.size()));
                putPairs(arrayList, linkedHashMap);
                return linkedHashMap;
            }
            Pair pair = (Pair) arrayList.get(0);
            Intrinsics.checkNotNullParameter(pair, "pair");
            Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
            Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
            return singletonMap;
        }
        return emptyMap;
    }

    public static final void putPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
    }
}
