/*
 * When consent information is ready, asks AdLoader to show the consent form if it is required. It
 * passes a SHOW_AD result handler, which later starts ads on the same MainActivity. A failure only
 * logs two fields of the error under the "dbug" tag.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.am0;

import consent.AdCallback;
import consent.AdFailureCallback;

import it.brivivik.batteryclock.MainActivity;

import loader.AdLoader;

public final class AdEventListener implements AdCallback, AdFailureCallback {

    public final MainActivity activity;
    
    public AdEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
        AdLoader.showIfRequired(activity, new AdResultHandler(activity, AdResultHandler.SHOW_AD));
    }

    @Override
    public void onAdFailed(am0 adError) {
        Log.w("dbug", String.format("%s: %s", adError.i, adError.j));
    }
}
