/*
 * Wraps a context and, on Android 8.0 and later, creates a low-importance notification channel
 * with id "BC01" named after the app, with badges turned off. Creating a channel whose id already
 * exists only updates its name and description, so building this wrapper again is harmless.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import it.brivivik.batteryclock.free.R;

public final class NotificationChannelContext extends ContextWrapper {

    public NotificationChannelContext(Context context) {
        super(context);

        // Channels exist only from API 26; older versions keep just the wrapped context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;

        NotificationChannel channel = new NotificationChannel(
                "BC01",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription(getString(R.string.app_name) + " notification channel.");
        channel.setShowBadge(false);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

}
