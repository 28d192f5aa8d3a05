// Stand-in for the Play services ads library's app settings store; written from its callers here.
package f2;

import com.google.android.gms.internal.ads.nr;

public interface AppSettingsStore extends AppSettingsSource {
    /** The stored settings, or null when none are stored. */
    nr getAppSettings();
}
