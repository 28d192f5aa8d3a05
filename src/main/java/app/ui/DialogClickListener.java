/*
 * Turns a dialog button click into one of three actions chosen by code: open a system settings
 * screen, or ask for a runtime permission. The which argument is never read, so every button of a
 * dialog that shares one instance does the same thing.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * code 0 opens the battery optimisation settings, 1 this app's details page (where vendors put
 * the autostart switch), 2 asks for READ_EXTERNAL_STORAGE with request code 1.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Used to start the settings screens and to ask for the permission, so the listener must not
     * outlive a usable activity.
     */
    public final Activity activity;
    public final int code;

    public DialogClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // On a device with no activity for the intent, ActivityNotFoundException is swallowed, and
        // the click then does nothing instead of crashing the app.
        try {
            switch (code) {
                case 0:
                    activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                    break;
                case 1:
                    // The package: URI built from this app's own package name selects this app's
                    // page rather than a list.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    break;
                // Every code other than 0 and 1 lands here, not only 2; request code 1 is what the
                // activity's permission result will carry.
                default:
                    activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
