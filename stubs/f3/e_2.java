// Stand-in for the consent SDK's storage: a is the application context, b the consent file and c
// the keys written to it.
package f3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class e_2 {
    public static final String FILE = "consent_info";
    public final Context a;
    public final SharedPreferences b;
    public final HashSet<String> c = new HashSet<>();

    public e_2(Context context) {
        this.a = context;
        this.b = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
