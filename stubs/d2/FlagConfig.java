// Stand-in for the Play services ads library's flag configuration; written from its callers here.
package d2;

import com.google.android.gms.internal.ads.ke;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagConfig {
    public static final FlagConfig INSTANCE = new FlagConfig();
    public final Flags flags = new Flags();

    private FlagConfig() {
    }

    public static final class Flags {
        private final Map<ke, Object> values = new ConcurrentHashMap<>();

        /** The flag's value: the one set, else its default. */
        public Object a(ke flag) {
            return values.getOrDefault(flag, flag.defaultValue);
        }

        public void set(ke flag, Object value) {
            values.put(flag, value);
        }
    }
}
