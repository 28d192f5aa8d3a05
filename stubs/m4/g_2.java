// Stand-in for the store review library's task source: a is the task it completes.
package m4;

import w.o;

public final class g_2 {
    public final o a = new o(0);
}
