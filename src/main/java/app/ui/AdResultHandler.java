/*
 * Receives the outcome of a consent form and continues on the host activity picked by kind. For
 * kinds 0 (SHOW_AD) and 1, and for any value other than 0 to 2, it starts ads on MainActivity,
 * RewardActivity or WidgetDesign respectively, but only when that host's consentForm.a() returns
 * true. Kind 2 closes the Settings screen instead.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.internal.ads.am0;

import consent.FormResultCallback;

import it.brivivik.batteryclock.MainActivity;
import it.brivivik.batteryclock.RewardActivity;
import it.brivivik.batteryclock.Settings;
import it.brivivik.batteryclock.WidgetDesign;

public final class AdResultHandler implements FormResultCallback {

    /**
     * Package-private; AdEventListener passes this value so that its handler resumes on
     * MainActivity.
     */
    final static int SHOW_AD = 0;
    public final Activity target;
    public final int kind;

    public AdResultHandler(Activity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(am0 formError) {
        // The kind must match the target's class, or the cast in the chosen branch throws
        // ClassCastException.
        switch (kind) {
            case SHOW_AD: {
                MainActivity activity = (MainActivity) target;
                // A form error is logged but does not block ads; only consentForm.a() decides.
                if (formError != null)
                    Log.w("dbug", String.format("%s: %s", formError.i, formError.j));
                if (activity.consentForm.a())
                    activity.initMobileAds();
                break;
            }
            case 1: {
                RewardActivity activity = (RewardActivity) target;
                if (formError != null)
                    Log.w("dbug", String.format("%s: %s", formError.i, formError.j));
                if (activity.consentForm.a())
                    activity.initMobileAds();
                break;
            }
            case 2: {
                Settings settings = (Settings) target;
                if (formError != null)
                    Log.w(settings.logTag, String.format("%s: %s", formError.i, formError.j));
                // Settings is closed whether or not the form reported an error, and consent is not
                // checked here.
                settings.finish();
                break;
            }
            default: {
                WidgetDesign design = (WidgetDesign) target;
                if (formError != null)
                    Log.w(design.logTag, String.format("%s: %s", formError.i, formError.j));
                if (design.consentForm.a())
                    design.initMobileAds();
                break;
            }
        }
        
    }
    
}
