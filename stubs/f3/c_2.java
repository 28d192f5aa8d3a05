// Stand-in for the consent SDK's entry point: a(context).h.h() gives the one consent
// information object of the application.
package f3;

import android.content.Context;

public final class c_2 {
    private static c_2 shared;
    private final Context context;
    public final Provider h;

    private c_2(Context context) {
        this.context = context;
        this.h = new Provider(new s0_2(context));
    }

    public static synchronized c_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (app == null)
            app = context;
        if (shared == null || shared.context != app)
            shared = new c_2(app);
        return shared;
    }

    public static final class Provider {
        private final s0_2 info;

        Provider(s0_2 info) {
            this.info = info;
        }

        public s0_2 h() {
            return info;
        }
    }
}
