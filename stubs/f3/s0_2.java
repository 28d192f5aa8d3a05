// Stand-in for the consent SDK's consent information. Consent is not required here: an update
// stores that status and answers the success listener at once, and a() (ads may be requested)
// stays true from then until e is cleared.
package f3;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import consent.AdCallback;
import consent.AdFailureCallback;

public final class s0_2 {
    public static final int NOT_REQUIRED = 1;
    public final e_2 a;
    public final Update c = new Update();
    public final Object d = new Object();
    public boolean e;

    s0_2(Context context) {
        this.a = new e_2(context);
    }

    public void b(Activity activity, n4.e_2 params, AdCallback onUpdated, AdFailureCallback onFailed) {
        c.b.set(params);
        a.b.edit().putInt("consent_status", NOT_REQUIRED).apply();
        a.c.add("consent_status");
        synchronized (d) {
            e = true;
        }
        onUpdated.onAdReady();
    }

    public boolean a() {
        synchronized (d) {
            return e;
        }
    }

    /** b holds the parameters of the last update. */
    public static final class Update {
        public final AtomicReference<n4.e_2> b = new AtomicReference<>();
    }
}
