package app.collect;

import f3.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import b5.Pair;
import r4.Strings;

public abstract class PairMapsKt extends AdLoader {
    /**
     * No pairs give the shared EMPTY map and one pair gives an immutable singleton map. Two or
     * more give a LinkedHashMap in list order.
     */
    public static final Map toMap(ArrayList arrayList) {
        Map seekBarListener = Collections.EMPTY_MAP;
        int size = arrayList.size();
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap linkedHashMap = new LinkedHashMap(AdLoader.mapCapacity(arrayList.size()));
                putPairs(arrayList, linkedHashMap);
                return linkedHashMap;
            }
            Pair pair = (Pair) arrayList.get(0);
            Strings.checkNotNullParameter(pair, "pair");
            Map singletonMap = Collections.singletonMap(pair.first, pair.second);
            Strings.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
            return singletonMap;
        }
        return seekBarListener;
    }

    /**
     * A later pair with an equal key overwrites the earlier value.
     */
    public static final void putPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            linkedHashMap.put(pair.first, pair.second);
        }
    }
}
