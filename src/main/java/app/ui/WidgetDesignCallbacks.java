/*
 * Ad callbacks for the WidgetDesign screen. When an ad is ready they pass the screen and an
 * AdResultHandler (code 3) to AdLoader.showIfRequired; on failure they log a warning under the
 * screen's logTag with the error's two fields.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.am0;

import consent.AdCallback;
import consent.AdFailureCallback;
import loader.AdLoader;
import it.brivivik.batteryclock.WidgetDesign;

public final class WidgetDesignCallbacks implements AdCallback,AdFailureCallback {
    public final WidgetDesign widget;

    @Override
    public final void onAdReady() {
        AdLoader.showIfRequired(widget, new AdResultHandler(widget, 3));
    }

    @Override
    public final void onAdFailed(am0 error) {
        Log.w(widget.logTag,String.format("%s: %s",error.i,error.j));
    }

    public WidgetDesignCallbacks(final WidgetDesign widget) {
        this.widget = widget;
    }
}
