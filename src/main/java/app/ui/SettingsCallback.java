/*
 * Ad callbacks for the Settings activity. When the ad is ready, it hands the activity and an
 * AdResultHandler to AdLoader.showIfRequired. On failure, it logs the error's two fields as a
 * warning under the activity's log tag.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.am0;

import consent.AdCallback;
import consent.AdFailureCallback;
import loader.AdLoader;

import it.brivivik.batteryclock.Settings;

public final class SettingsCallback implements AdCallback, AdFailureCallback {
    public final Settings settings;

    public SettingsCallback(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onAdReady() {
        AdLoader.showIfRequired(settings, new AdResultHandler(settings, 2));
    }

    @Override
    public final void onAdFailed(am0 error) {
        Log.w(this.settings.logTag, String.format("%s: %s", error.i, (String) error.j));
    }
}
