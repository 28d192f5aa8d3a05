/*
 * Copies a ready chart bitmap and title into the historyGraph and historyTitle views of the
 * activity behind an OwnerCallback. run touches views, so it must run on the UI thread.
 */
package ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.OwnerCallback;

import it.brivivik.batteryclock.free.R;

/**
 * Shows the history chart and its title on the main screen; posted to the UI thread.
 */
public final class ChartUpdate implements Runnable {
    public final OwnerCallback target;
    public final String title;
    public final Bitmap bmp;
    /**
     * Kept, but run never reads it.
     */
    public final int kind;

    public ChartUpdate(OwnerCallback target, String title, Bitmap bmp, int kind) {
        this.target = target;
        this.title = title;
        this.bmp = bmp;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The callback's owner must be an Activity here; any other owner throws
        // ClassCastException.
        Activity activity = (Activity) target.owner;
        ((ImageView) activity.findViewById(R.id.historyGraph)).setImageBitmap(bmp);
        ((TextView) activity.findViewById(R.id.historyTitle)).setText(title);
    }
}
