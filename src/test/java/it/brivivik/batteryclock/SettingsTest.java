/*
 * Tests the Settings screen: its switches show and change "celsius", "use24" and "usewidgetmain",
 * and two buttons open the system notification pages for the app and for channel "BC01". Pausing
 * the screen is expected to send the UPDATE broadcast and redraw a placed widget and notification
 * 1. Native graphics mode makes the widget bitmaps real, so they can be compared before and after.
 */
package it.brivivik.batteryclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import it.brivivik.batteryclock.free.R;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesStoreAndTakeEffectAndButtonsOpenSystemPages() {
        // The store uses the default preferences file name; use24 set here must appear checked on
        // the screen.
        PreferenceStore prefs = new PreferenceStore(app.getPackageName() + "_preferences", 5, app.getContentResolver());
        prefs.putBoolean("use24", true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(BatteryWidget.class, R.layout.widget_loading);
        // Draws the widget once so its face bitmap can be compared after the change.
        BatteryService.refreshWidgets(app, false);
        ImageView face = widgets.getViewFor(widget).findViewById(R.id.battery);
        Bitmap before = ((BitmapDrawable) face.getDrawable()).getBitmap();

        ActivityController<Settings> screen = Robolectric.buildActivity(Settings.class).setup();
        Settings s = screen.get();
        CompoundButton celsius = s.findViewById(R.id.switch_useCelsius), plain = s.findViewById(R.id.switch_mainview), h24 = s.findViewById(R.id.switchuse24hour);
        // Expected start: celsius off, plain view off, 24-hour on.
        assertTrue(!celsius.isChecked() && !plain.isChecked() && h24.isChecked());
        h24.performClick();
        celsius.performClick();
        plain.performClick();
        // Celsius and use24 go to the PreferenceStore, while the plain-view switch writes
        // "usewidgetmain" to the default shared preferences.
        assertTrue(prefs.getBoolean("celsius") && !prefs.getBoolean("use24"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("usewidgetmain", false));

        s.showNotificationSettings(null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", page.getAction());
        assertEquals(app.getPackageName(), page.getStringExtra("android.provider.extra.APP_PACKAGE"));
        s.showNotificationChannel(null);
        page = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", page.getAction());
        assertEquals("BC01", page.getStringExtra("android.provider.extra.CHANNEL_ID"));

        // Changes take effect on pause: the first recorded broadcast is UPDATE, then after idling
        // the widget face differs and the notification shows "° c" in lower case.
        screen.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("it.brivivik.batteryclock.UPDATE", shadowOf(app).getBroadcastIntents().get(0).getAction());
        face = widgets.getViewFor(widget).findViewById(R.id.battery);
        assertFalse(((BitmapDrawable) face.getDrawable()).getBitmap().sameAs(before));
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertTrue(((TextView) n.contentView.apply(app, null).findViewById(R.id.infoNTemp)).getText().toString().endsWith("° c"));
    }

    @Test
    public void celsiusStaysOnWhenThe24HourSwitchFollows() {
        ActivityController<Settings> screen = Robolectric.buildActivity(Settings.class).setup();
        screen.get().findViewById(R.id.switch_useCelsius).performClick();
        // Clicking the 24-hour switch after celsius must not undo celsius, and MainActivity then
        // shows the temperature ending in "° C".
        screen.get().findViewById(R.id.switchuse24hour).performClick();
        screen.pause().stop();
        assertTrue(new PreferenceStore(app.getPackageName() + "_preferences", 5, app.getContentResolver()).getBoolean("celsius"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((TextView) main.findViewById(R.id.infotemp)).getText().toString().endsWith("° C"));
    }
}
