package com.google.android.gms.internal.ads;

import android.app.Activity;

/**
 * The display density of an activity, the scale of the history chart.
 */
public final class cf1 {
    public final float h;

    public cf1(Activity activity) {
        this.h = activity.getResources().getDisplayMetrics().density;
    }
}
