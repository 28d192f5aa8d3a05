// Stand-in for the Play services ads library's app settings sync; written from its callers here.
package x0;

import android.content.Context;

import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.fr0;
import com.google.android.gms.internal.ads.nr;

public interface SettingsSync {
    void sync(Context context, ds listener, boolean force, nr settings, String settingsValue, String adUnitId,
            Runnable done, fr0 requestInfo);
}
