// Stand-in for the store review library's logger: v logs at info level, t at error level, both
// with String.format arguments.
package t1;

import android.util.Log;

public final class f_2 {
    private final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    public void v(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void t(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
