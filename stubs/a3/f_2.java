// Stand-in for the consent SDK's storage helper: X removes the given keys from the consent file.
package a3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import f3.e_2;

public final class f_2 {
    private f_2() {
    }

    public static void X(Context context, Set<String> keys) {
        SharedPreferences.Editor editor = context.getSharedPreferences(e_2.FILE, Context.MODE_PRIVATE).edit();
        for (String key : keys)
            editor.remove(key);
        editor.apply();
    }
}
