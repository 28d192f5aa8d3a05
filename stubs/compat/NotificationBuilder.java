// Stand-in for the Android support library's notification builder: the caller fills the public
// fields and the held notification, and build() hands them on to android.app.Notification.Builder.
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationBuilder {
    public final Context context;
    public PendingIntent contentIntent;
    /** Holds the small icon, custom view, vibration and flags the caller sets directly. */
    public final Notification notification = new Notification();
    public Bitmap largeIcon;
    public String channelId;
    private Notification.Builder platform;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setFlag(int flag) {
        notification.flags |= flag;
    }

    /** Copies what has been set so far into the platform builder. */
    public void prepare() {
        platform = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setCustomContentView(notification.contentView)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setVibrate(notification.vibrate);
    }

    public Notification build() {
        if (platform == null)
            prepare();
        // The channel may be set after prepare(), so it is applied here.
        Notification built = platform.setChannelId(channelId).build();
        built.flags |= notification.flags;
        return built;
    }
}
