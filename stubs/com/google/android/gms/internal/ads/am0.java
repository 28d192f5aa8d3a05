// Stand-in for the consent SDK's form error: a code and a message.
package com.google.android.gms.internal.ads;

public final class am0 {
    public final int i;
    public final Object j;

    public am0(int code, Object message) {
        this.i = code;
        this.j = message;
    }
}
