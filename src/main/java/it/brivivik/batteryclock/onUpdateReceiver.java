/*
 * Restarts BatteryService after a boot, a quick power-on, a package update or the app's own
 * restart broadcast, but only while at least one battery widget exists.
 */
package it.brivivik.batteryclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class onUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a null String throws, so a missing action returns first.
        if(action == null) return;
        switch(action) {
            case "android.intent.action.BOOT_COMPLETED":
            case "android.intent.action.QUICKBOOT_POWERON":
            case "it.brivivik.batteryclock.restart":
            case "android.intent.action.MY_PACKAGE_REPLACED":
                if(BatteryWidget.countWidgets(context) > 0) {
                    // From API 26 a service started from the background must use
                    // startForegroundService, and older versions use startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Log.d("Battery", "yes");
                        context.startForegroundService(new Intent(context, BatteryService.class));
                    } else {
                        context.startService(new Intent(context, BatteryService.class));
                    }
                }
                break;
        }
    }
}
