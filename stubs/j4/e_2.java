// Stand-in for the store review library's review service: a is the connection to the store app
// (com.android.vending), null when that app is not installed; b is the calling package.
package j4;

import android.content.Context;
import android.content.pm.PackageManager;

import h4.i_2;
import t1.f_2;

public final class e_2 {
    public static final f_2 c = new f_2("ReviewService");
    public final i_2 a;
    public final String b;

    public e_2(Context context) {
        this.b = context.getPackageName();
        this.a = storeInstalled(context) ? new i_2() : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
