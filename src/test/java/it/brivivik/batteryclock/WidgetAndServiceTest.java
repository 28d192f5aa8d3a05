/*
 * Robolectric tests that drive the battery widget and BatteryService through broadcasts, the
 * service lifecycle and direct static calls, and then read what was drawn or posted. Settings go
 * in through a PreferenceStore. Results come out of the shadow widget manager's current views, the
 * foreground notification and the application shadow's records of started and stopped services and
 * sent broadcasts. send idles the main looper after each broadcast, so posted work has run before
 * any assertion.
 */
package it.brivivik.batteryclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.View;
import android.widget.*;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import it.brivivik.batteryclock.free.R;
import it.brivivik.multipreferences.MultiProvider;
import storage.PreferenceStore;

/**
 * Native graphics mode makes bitmaps real, so pixel reads and sameAs comparisons of the widget
 * face see what was drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetAndServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opened on the app's own preference set, so the values put here are the ones the widget and
     * service code read in these tests.
     */
    private final PreferenceStore prefs = new PreferenceStore(app.getPackageName() + "_preferences", 5, app.getContentResolver());
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * A null target sends the intent implicitly, as the system sends time ticks; otherwise it goes
     * straight to the named receiver.
     */
    private void send(Intent intent, Class<?> to) {
        app.sendBroadcast(to == null ? intent : intent.setClass(app, to));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Works only once the widget has left its loading layout, because that layout has no battery
     * image and the lookup gives null.
     */
    private Bitmap face(int widget) {
        return ((BitmapDrawable) ((ImageView) widgets.getViewFor(widget).findViewById(R.id.battery)).getDrawable()).getBitmap();
    }

    private String text(Notification n, int id) {
        return ((TextView) n.contentView.apply(app, null).findViewById(id)).getText().toString();
    }

    @Test
    public void widgetLoadsThenDrawsClockAndResizes() {
        BatteryService.active.set(false);
        int widget = widgets.createWidget(BatteryWidget.class, R.layout.widget_loading);
        View loading = widgets.getViewFor(widget);
        assertNull(loading.findViewById(R.id.battery));
        // A click on the loading layout already opens the app's main screen.
        loading.findViewById(R.id.areaBattery).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        prefs.putInt("wbgcolor", Color.BLUE);
        send(new Intent("it.brivivik.batteryclock.UPDATE"), BatteryWidget.class);
        assertEquals(600, face(widget).getWidth());
        assertEquals(Color.BLUE, face(widget).getPixel(300, 150));

        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 150);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 110);
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size), BatteryWidget.class);
        // For a reported size of 150 by 110, the widget code stores 220 as the face width. The
        // bitmap shows it only after the next redraw, hence the refreshWidgets call.
        assertEquals(220, prefs.getInt("widgetquality", 0));
        BatteryService.refreshWidgets(app, false);
        assertEquals(220, face(widget).getWidth());
    }

    @Test
    public void serviceNotifiesRedrawsOnTickAndAsksRestart() {
        int widget = widgets.createWidget(BatteryWidget.class, R.layout.widget_loading);
        prefs.putInt("health", 2);
        prefs.putInt("voltage", 4123);
        ServiceController<BatteryService> service = Robolectric.buildService(BatteryService.class).create();
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(1, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("BC01", n.getChannelId());
        // Health code 2 is shown as Good, and 4123 millivolts as 4.12V: the value over 1000, to
        // two decimals.
        assertEquals("Good", text(n, R.id.infoHealt));
        assertEquals("4.12V", text(n, R.id.infoVoltage));

        Bitmap before = face(widget);
        prefs.putInt("wbgcolor", Color.BLUE);
        send(new Intent(Intent.ACTION_TIME_TICK), null);
        assertFalse(face(widget).sameAs(before));
        service.destroy();
        // Destroying the service must leave a restart broadcast among those the app sent.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "it.brivivik.batteryclock.restart".equals(i.getAction())));
    }

    @Test
    public void notificationTitleAndUnitFollowState() {
        // Columns are battery status, time left, Celsius flag, expected title and expected
        // temperature; 2, 3 and 5 are Android's charging, discharging and full codes. Temperature
        // 315 is 31.5 degrees, shown as 31° c, or as 88° f from 88.7 Fahrenheit.
        Object[][] cases = {{3, "???", false, "Calculating...", "88° f"}, {5, "2h", true, "Battery is fully charged.", "31° c"},
                {2, "2h", false, "Fully charged in: 2h", "88° f"}, {3, "2h", true, "Usage left: 2h", "31° c"}};
        prefs.putInt("temperature", 315);
        for (Object[] c : cases) {
            prefs.putInt("status", (Integer) c[0]);
            app.getContentResolver().update(MultiProvider.buildUri(1, (String) prefs.source, "time_left"), MultiProvider.toContentValues(c[1], "time_left"), null, null);
            prefs.putBoolean("celsius", (Boolean) c[2]);
            Notification n = BatteryService.buildNotification(app);
            assertEquals(c[3], text(n, R.id.title));
            assertEquals(c[4], text(n, R.id.infoNTemp));
        }
    }

    @Test
    public void startBroadcastsNeedWidgetAndLastRemovalStopsService() {
        String[] actions = {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED, "it.brivivik.batteryclock.restart"};
        for (String a : actions) send(new Intent(a), onUpdateReceiver.class);
        // With no widget placed, none of the three start actions may start the service.
        assertNull(shadowOf(app).getNextStartedService());
        BatteryService.buildNotification(app);
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED), BatteryWidget.class);
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        widgets.createWidget(BatteryWidget.class, R.layout.widget_loading);
        for (String a : actions) {
            send(new Intent(a), onUpdateReceiver.class);
            assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }
}
