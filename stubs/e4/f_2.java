// Stand-in for the store review library's review request: the service, the task source it
// answers and a request number.
package e4;

import j4.e_2;
import m4.g_2;

public final class f_2 {
    public final e_2 service;
    public final g_2 source;
    public final g_2 listener;
    public final int code;

    public f_2(e_2 service, g_2 source, g_2 listener, int code) {
        this.service = service;
        this.source = source;
        this.listener = listener;
        this.code = code;
    }
}
