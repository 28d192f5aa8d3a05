/*
 * Robolectric tests of the WidgetDesign editor on a fixed 360 by 740 dp xhdpi screen. Each test
 * opens the activity and changes controls through clicks, spinner selections, seek bar progress or
 * synthetic touches in the colour dialog. It then compares the preview bitmap in wimage3 with the
 * one kept in last; changed asserts a difference and moves that baseline, so each call checks only
 * the latest edit. Saved values are read back through a PreferenceStore, and one test reopens the
 * editor to see them restored.
 */
package it.brivivik.batteryclock;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import java.time.Duration;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import it.brivivik.batteryclock.free.R;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WidgetDesignTest {
    /**
     * Each of these is clicked once in the edit test and must be checked when the editor reopens.
     */
    private static final int[] SWITCHES = {R.id.switchuse24hour, R.id.switchleadzero, R.id.switchShowTimeLeft, R.id.switchHideDate};
    /**
     * Buttons that open the colour dialog. Each shows its colour as a swatch in its right-hand
     * compound drawable (index 2), which dot reads.
     */
    private static final int[] COLORS = {R.id.buttonFont, R.id.buttonShadow, R.id.buttonBgColor, R.id.buttwlowcol, R.id.buttwmidcol, R.id.buttwhigcol, R.id.buttonBorderColor};
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app.getPackageName() + "_preferences", 5, app.getContentResolver());
    private WidgetDesign a;
    private Bitmap last;

    private void open() {
        a = Robolectric.buildActivity(WidgetDesign.class).setup().get();
        last = preview();
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.wimage3)).getDrawable()).getBitmap();
    }

    private void changed() {
        assertFalse(preview().sameAs(last));
        last = preview();
    }

    private Bitmap dot(WidgetDesign d, int button) {
        return ((BitmapDrawable) ((Button) d.findViewById(button)).getCompoundDrawables()[2]).getBitmap();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the latest dialog ever shown, which is an older one if this click opened none.
     */
    private Dialog click(int id) {
        a.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks in the colour square, then lets go on OK (x 100) or Cancel (x 280). */
    private void pick(int button, float x) {
        Dialog d = click(button);
        View picker = ((ViewGroup) d.findViewById(R.id.dialogcontainer)).getChildAt(0);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 520, 0));
        assertFalse(d.isShowing());
    }

    @Test
    public void previewFollowsStoredSettingsAndCloseSavesNothing() {
        prefs.putInt("wbgcolor", Color.BLUE);
        prefs.putInt("wbarsize", 40);
        open();
        assertEquals(Color.BLUE, last.getPixel(200, 100));
        SeekBar bar = a.findViewById(R.id.borderSeekBar);
        assertEquals(40, bar.getProgress());
        bar.setProgress(5);
        changed();
        // close discards the edit: the activity finishes, and the stored 40 stays untouched.
        a.close(null);
        assertTrue(a.isFinishing());
        assertEquals(40, prefs.getInt("wbarsize", 0));
    }

    @Test
    public void editsChangePreviewAndSaveKeepsThem() {
        TimeZone zone = TimeZone.getDefault();
        // A clock hour below 10, where the lead-zero switch shows.
        int offset = (int) ((29 - System.currentTimeMillis() / 3600000 % 24) % 24);
        // Offsets above 12 become negative, so the zone stays within GMT-11 to GMT+12: h = 9 gives
        // 20, written GMT-4, and 9 - 4 = 5.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
        try {
            // A placed widget lets the end of the test check that saving redraws it out of its
            // loading layout.
            int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(BatteryWidget.class, R.layout.widget_loading);
            open();
            for (int id : new int[]{R.id.spinnerSelectStyle, R.id.spinnerDirection}) {
                ((Spinner) a.findViewById(id)).setSelection(id == R.id.spinnerDirection ? 1 : 3);
                idle();
                changed();
            }
            for (int id : new int[]{R.id.percentSeekBar, R.id.borderSeekBar, R.id.shadowSeekBar, R.id.gradientPositionSeekBar}) {
                ((SeekBar) a.findViewById(id)).setProgress(id == R.id.percentSeekBar ? 95 : 45);
                changed();
            }
            for (int id : COLORS) {
                Bitmap dot = dot(a, id);
                pick(id, 100);
                changed();
                assertFalse(dot(a, id).sameAs(dot));
                // Re-read after OK, so the Cancel check compares against the colour just picked.
                dot = dot(a, id);
                pick(id, 280);
                assertTrue(dot(a, id).sameAs(dot));
            }
            for (int button : new int[]{R.id.dateFormatOk, R.id.dateFormatCancel}) {
                Dialog date = click(R.id.personalizeDate_button);
                // up1 is paired with OK and up2 with Cancel; in both cases the preview changes
                // before either button is pressed.
                date.findViewById(button == R.id.dateFormatOk ? R.id.up1 : R.id.up2).performClick();
                changed();
                date.findViewById(button).performClick();
                assertFalse(date.isShowing());
            }
            for (int id : SWITCHES) {
                click(id);
                changed();
            }
            a.save(null);
            assertTrue(a.isFinishing());
            assertEquals(2, prefs.getInt("wstyle", 0));
            assertEquals(55, prefs.getInt("wlimitmed", 0));
            assertEquals("d, MMM d", prefs.getString("dateformat", ""));
            assertTrue(prefs.getBoolean("leadzero") && prefs.getBoolean("hide_date"));
            assertNotNull(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.battery));

            WidgetDesign first = a;
            open();
            assertEquals(1, ((Spinner) a.findViewById(R.id.spinnerDirection)).getSelectedItemPosition());
            for (int id : new int[]{R.id.borderSeekBar, R.id.shadowSeekBar, R.id.gradientPositionSeekBar})
                assertEquals(45, ((SeekBar) a.findViewById(id)).getProgress());
            for (int id : SWITCHES)
                assertTrue(((CompoundButton) a.findViewById(id)).isChecked());
            for (int id : COLORS)
                assertTrue(dot(a, id).sameAs(dot(first, id)));
        } finally {
            // Restores the zone even when an assertion fails, because the default time zone is
            // shared by the whole process.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void wallpaperButtonAsksPermissionThenToggles() {
        open();
        View dark = a.findViewById(R.id.switchPreviewBg), bg = a.findViewById(R.id.preview_bg);
        // The preview starts on the dark tile, and the switch changes it to the light one.
        assertEquals(R.drawable.tile_dark_background, shadowOf(bg.getBackground()).getCreatedFromResId());
        click(R.id.switchPreviewBg);
        assertEquals(R.drawable.tile_light_background, shadowOf(bg.getBackground()).getCreatedFromResId());

        a.showWallpaperPermission(null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(a.findViewById(R.id.relativemain).getBackground());
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // Request code 1 with result 0, which is Android's PERMISSION_GRANTED.
        a.onRequestPermissionsResult(1, new String[]{READ_EXTERNAL_STORAGE}, new int[]{0});
        // The blue comes from WallpaperShadow's ColorDrawable. While the wallpaper is shown, the
        // preview tile is removed and the dark/light switch is hidden.
        assertEquals(Color.BLUE, ((ColorDrawable) a.findViewById(R.id.relativemain).getBackground()).getColor());
        assertTrue(bg.getBackground() == null && dark.getVisibility() == View.INVISIBLE);

        // Once permission is granted, further calls only toggle the wallpaper off and on, and no
        // second permission dialog appears.
        a.showWallpaperPermission(null);
        assertEquals(View.VISIBLE, dark.getVisibility());
        assertEquals(R.drawable.tile_light_background, shadowOf(bg.getBackground()).getCreatedFromResId());
        a.showWallpaperPermission(null);
        assertNull(bg.getBackground());
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dateDialogClosedWithBackKeepsTheFormat() {
        open();
        String format = a.settings.dateFormat;
        Dialog date = click(R.id.personalizeDate_button);
        date.findViewById(R.id.up1).performClick();
        // The arrow changes the working format at once; Back must restore the format from before
        // the dialog opened.
        assertNotEquals(format, a.settings.dateFormat);
        date.onBackPressed();
        idle();
        assertFalse(date.isShowing());
        assertEquals(format, a.settings.dateFormat);
    }

    @Test
    public void wallpaperInUseShowsThroughAfterRotation() {
        // Granted before creation, so the editor starts with the wallpaper behind it and must keep
        // it after recreate.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        ActivityController<WidgetDesign> c = Robolectric.buildActivity(WidgetDesign.class).setup();
        assertNull(c.get().findViewById(R.id.preview_bg).getBackground());
        c.recreate();
        assertNull(c.get().findViewById(R.id.preview_bg).getBackground());
        assertEquals(View.INVISIBLE, c.get().findViewById(R.id.switchPreviewBg).getVisibility());
    }

    @Test
    public void rewardLockOpensOnlyBeforeDeadline() {
        open();
        // Deadlines are Unix seconds. A deadline 60 s ahead unlocks the control, and one equal to
        // now counts as passed.
        long now = System.currentTimeMillis() / 1000;
        View zero = a.findViewById(R.id.switchleadzero), lock = a.findViewById(R.id.leadzero_lock), direction = a.findViewById(R.id.spinnerDirection);
        a.updateLockState(R.id.switchleadzero, R.id.leadzero_lock, now + 60, true);
        assertTrue(zero.isEnabled() && zero.getVisibility() == View.VISIBLE && lock.getVisibility() == View.GONE);
        a.updateLockState(R.id.switchleadzero, R.id.leadzero_lock, now, true);
        assertFalse(zero.isEnabled() || zero.getVisibility() == View.VISIBLE || lock.getVisibility() == View.GONE);
        // With the last argument false, a locked control stays visible but disabled; with true it
        // is hidden and the lock is shown.
        a.updateLockState(R.id.spinnerDirection, R.id.direction_lock, now, false);
        assertTrue(!direction.isEnabled() && direction.getVisibility() == View.VISIBLE);
    }
}
