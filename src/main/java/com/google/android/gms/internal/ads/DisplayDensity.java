package com.google.android.gms.internal.ads;

import android.app.Activity;

/**
 * The display density of an activity, the scale of the history chart.
 */
public final class DisplayDensity {
    public final float density;

    public DisplayDensity(Activity activity) {
        this.density = activity.getResources().getDisplayMetrics().density;
    }
}
