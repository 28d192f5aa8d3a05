/*
 * Any button click in the how-to dialog, whichever button it is, stores howTo_dontShow as true in
 * the private "appPreferences" file. apply writes the change asynchronously.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

public final class HowToDialogClickListener implements DialogInterface.OnClickListener {

    public final BatteryMainActivity activity;

    public HowToDialogClickListener(BatteryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).
                edit().putBoolean("howTo_dontShow", true).apply();
    }
   
}
