/*
 * Drives MainActivity in Robolectric with a seeded preference store and history database, and
 * checks the battery readout, the history estimate and seek bar, the widget tip dialog and each
 * item of the mini menu. Most checks wait in awaitGraph until the history ImageView has a
 * drawable, idling the main looper meanwhile. Helpers find views by their visible text and read
 * the next started intent from the activity's shadow.
 */
package it.brivivik.batteryclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.internal.ads.BatteryHistoryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import it.brivivik.batteryclock.free.R;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsStoredStateThenBroadcast() throws Exception {
        // Stored level 55 with status 2 shows as "55%" and "Charging" before any broadcast; the
        // broadcast with level 76 and status 3 then replaces it with "Discharging".
        PreferenceStore p = stored(55, 2);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_left", "9h 9m").commit();
        MainActivity a = start();
        assertEquals("55%", text(a, R.id.infoTime));
        assertEquals("Charging", text(a, R.id.infostatus));
        battery(a);
        assertEquals("76%", text(a, R.id.infoTime));
        assertEquals("Discharging", text(a, R.id.infostatus));
        // Temperature 295 is read as 29.5 °C, and 29.5 × 9 / 5 + 32 = 85.1 shows as "85° F"; once
        // "celsius" is set it reads "29.5° C". Voltage 4012 shows as "4.01V".
        assertEquals("85° F", text(a, R.id.infotemp));
        assertEquals("4.01V", text(a, R.id.infovoltage));
        assertEquals("Li-ion", text(a, R.id.infotech));
        // This field shows the stored "time_left" text as is.
        assertEquals("9h 9m", text(a, R.id.infohealt));
        // The two seeded samples fall from 80% to 78% in one hour, 2% per hour, so 76% lasts 38
        // hours, shown as "1d 14h".
        assertEquals("1d 14h", text(a, R.id.historyTitle));
        // The centre icon's bitmap description contains "Path" while "usewidgetmain" is off; after
        // it is turned on, the icon drawn no longer does.
        assertTrue(icon(a).contains("Path"));
        p.putBoolean("celsius", true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("usewidgetmain", true).commit();
        battery(a);
        assertEquals("29.5° C", text(a, R.id.infotemp));
        assertFalse(icon(a).contains("Path"));
    }

    @Test
    public void historyBarShowsDaysAndRedrawsOnRelease() throws Exception {
        stored(76, 3);
        MainActivity a = start();
        assertEquals("1d 14h", text(a, R.id.historyTitle));
        SeekBar bar = a.findViewById(R.id.historyLongSeekBar);
        // The label starts at 4 days, and progress 6 shows 7 days at once; the length 7 is stored
        // and the graph redrawn only when tracking stops.
        assertEquals(a.getString(R.string.days_left, 4), text(a, R.id.textHistoryLenght));
        bar.setProgress(6);
        assertEquals(a.getString(R.string.days_left, 7), text(a, R.id.textHistoryLenght));
        ((ImageView) a.findViewById(R.id.historyGraph)).setImageDrawable(null);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(app).getInt("historylenght", 0));
        awaitGraph(a);
        assertEquals("1d 14h", text(a, R.id.historyTitle));
    }

    @Test
    public void chartShownWhenHistoryCannotOpen() throws Exception {
        // A directory placed at the database path keeps the history file from opening; the screen
        // must still start and show "Calculating..." as the title.
        assertTrue(app.getDatabasePath("batteryhistory.db").mkdirs());
        assertEquals("Calculating...", text(start(), R.id.historyTitle));
    }

    @Test
    public void widgetTipUntilDontShow() throws Exception {
        MainActivity a = start();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        // The dialog's second child is the "don't show" box, and each click flips "howTo_dontShow"
        // in appPreferences.
        View box = ((ViewGroup) shadowOf(tip).getView()).getChildAt(1);
        box.performClick();
        assertTrue(app.getSharedPreferences("appPreferences", 0).getBoolean("howTo_dontShow", false));
        box.performClick();
        assertFalse(app.getSharedPreferences("appPreferences", 0).getBoolean("howTo_dontShow", true));
        tip.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // After the neutral button, a new start shows no new tip; with the preferences cleared, a
        // placed widget also keeps the tip from appearing.
        start();
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
        app.getSharedPreferences("appPreferences", 0).edit().clear().commit();
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(BatteryWidget.class, R.layout.widget_loading);
        start();
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuAndItems() throws Exception {
        MainActivity a = start();
        View menu = a.findViewById(R.id.miniMenu);
        // The "Menu" text toggles the mini menu; a click on the open menu itself closes it, and so
        // does picking any item.
        click(a, "Menu");
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(a, "Menu");
        assertEquals(View.GONE, menu.getVisibility());
        click(a, "Menu");
        menu.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        click(a, "Menu");
        assertEquals(Settings.class.getName(), next(a, "Settings").getComponent().getClassName());
        assertEquals(View.GONE, menu.getVisibility());
        Intent design = next(a, "Widget design");
        assertEquals(WidgetDesign.class.getName(), design.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WidgetDesign.class, design).setup().get().findViewById(R.id.wimage3).isShown());
        Intent share = next(a, "Share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, next(a, "Battery usage").getAction());
        PrivacyPolicy pp = Robolectric.buildActivity(PrivacyPolicy.class, next(a, "Privacy policy")).setup().get();
        WebView web = (WebView) ((ViewGroup) pp.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));

        click(a, "?");
        assertEquals(a.getString(R.string.nodatatimeleft), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(a, "Autostart");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Without a known vendor package the Autostart dialog hides its neutral button, and
        // positive opens the battery optimisation settings; once com.miui.securitycenter is
        // installed, neutral opens this app's details page.
        assertEquals(View.GONE, d.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "com.miui.securitycenter";
        shadowOf(app.getPackageManager()).installPackage(vendor);
        click(a, "Autostart");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(app.getPackageName(), details.getData().getSchemeSpecificPart());

        // With activity checks on, an intent that nothing resolves is not started, and "More apps"
        // shows a toast instead.
        shadowOf(app).checkActivities(true);
        click(a, "More apps");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // First only the https link resolves and is used; once the market link also resolves, that
        // one is preferred.
        for (String scheme : new String[]{"https", "market"}) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme.equals("https")
                    ? "https://play.google.com/store/apps/dev?id=DEVELOPER_ID" : "market://dev?id=DEVELOPER_ID"));
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = "store";
            ri.activityInfo.name = "Store";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, ri);
            assertEquals(scheme, next(a, "More apps").getScheme());
        }
        click(a, "Add widget");
        // "Add widget" finishes the activity.
        assertTrue(a.isFinishing());
    }

    /** Stores a battery state and two samples an hour apart, from 80% two hours ago. */
    private PreferenceStore stored(int level, int status) {
        // The store uses the default shared-preferences file name, the package name plus
        // "_preferences", so the activity reads these values.
        PreferenceStore p = new PreferenceStore(app.getPackageName() + "_preferences", 5, app.getContentResolver());
        p.putInt("level", level);
        p.putInt("status", status);
        long now = System.currentTimeMillis();
        SQLiteDatabase db = new BatteryHistoryHelper(app).getWritableDatabase();
        // Levels 80 and 78 at two hours and one hour before now give the 2% per hour used by the
        // "1d 14h" estimate.
        db.execSQL("INSERT INTO batterylevelentries (time, level) VALUES (?, 80), (?, 78)", new Object[]{now - 7200000, now - 3600000});
        db.close();
        return p;
    }

    private MainActivity start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitGraph(a);
        return a;
    }

    private void battery(MainActivity a) throws Exception {
        ((ImageView) a.findViewById(R.id.historyGraph)).setImageDrawable(null);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 76).putExtra("status", 3)
                .putExtra("temperature", 295).putExtra("voltage", 4012).putExtra("technology", "Li-ion"));
        awaitGraph(a);
    }

    private static void awaitGraph(Activity a) throws Exception {
        ImageView graph = a.findViewById(R.id.historyGraph);
        // Polls up to 250 times, 20 ms apart, about 5 seconds, idling the main looper each time so
        // posted results are applied; the test fails if no drawable appears by then.
        for (int i = 0; i < 250 && graph.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(graph.getDrawable());
    }

    private static String icon(Activity a) {
        // Returns the Robolectric shadow's description text of the centre icon's bitmap.
        return shadowOf(((BitmapDrawable) ((ImageView) a.findViewById(R.id.centerIcon)).getDrawable()).getBitmap()).getDescription();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a, String label) {
        click(a, label);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void click(Activity a, String label) {
        // Idles the main looper after the click so work the click posts has run before the
        // assertions.
        find(a.getWindow().getDecorView(), label).performClick();
        idle();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the label; it
     * returns null when none matches.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }
}
