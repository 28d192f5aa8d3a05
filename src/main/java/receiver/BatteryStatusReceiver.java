/*
 * One receiver class with three roles, picked by kind. target is cast to whatever type that role
 * needs.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.BatteryMainActivity;
import app.ui.BatteryStatus;
import broadcast.ReceiverRegistration;
import it.brivivik.batteryclock.BatteryService;
import storage.PreferenceStore;

/**
 * kind 9 hands the intent to a ReceiverRegistration, 10 redraws the widgets on BatteryService's
 * clock broadcasts, 11 shows the battery state on the main screen.
 */
public final class BatteryStatusReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Untyped: each branch of onReceive casts it differently, and the kind 10 branch does not use
     * it.
     */
    public final Object target;

    public BatteryStatusReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every kind other than 9 and 10 takes the last branch, not only 11, so target must then
        // be a BatteryMainActivity or the cast throws.
        switch (kind) {
            case 9:
                ((ReceiverRegistration) target).onReceive(intent);
                break;
            case 10:
                BatteryService.refreshWidgets(context, false);
                break;
            default:
                BatteryStatus status = new BatteryStatus();
                // The package's default preferences file is read across processes through
                // MultiProvider, and only after that are the intent's extras read into the same
                // status.
                status.readPrefs(new PreferenceStore(context.getPackageName() + "_preferences", 5, context.getContentResolver()));
                status.readIntent(intent);
                ((BatteryMainActivity) target).updateBatteryInfo(status);
        }
    }
}
