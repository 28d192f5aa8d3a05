/*
 * Checks the pure rules behind the screens: the remaining-time estimate and its text, the history
 * chart's peak and smoothing, the watch face arc for each direction and repeatable rendering, and
 * date pattern parsing.
 */
package app.ui;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import it.brivivik.batteryclock.MainActivity;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app.getPackageName() + "_preferences", 5, app.getContentResolver());

    @Test
    public void estimateAveragesBothDirectionsFromNewestSteps() {
        // Samples at minutes 0, 4, 5 and 7 with levels 50, 52, 51 and 49. The drops 52 to 51 to 49
        // take 3 minutes for 3 percent, so 49 percent lasts 49m. The rise 50 to 52 takes 4
        // minutes, 2 per percent, so charging the missing 51 percent takes 102 minutes, shown as
        // 1h 42m.
        DurationEstimator e = estimator(0, 50, 4, 52, 5, 51, 7, 49);
        assertEquals("49m", e.formatRemaining(BATTERY_STATUS_DISCHARGING, 49));
        assertEquals("1h 42m", e.formatRemaining(BATTERY_STATUS_CHARGING, 49));
        assertEquals("Full", e.formatRemaining(BATTERY_STATUS_FULL, 49));
        // One sample has no step, and a lone rise has no drop rate, so both give ???.
        assertEquals("???", estimator(0, 50).formatRemaining(BATTERY_STATUS_DISCHARGING, 50));
        assertEquals("???", estimator(0, 50, 1, 51).formatRemaining(BATTERY_STATUS_DISCHARGING, 51));
        // The first drop takes 600 minutes and the six after it one minute each. 30 percent giving
        // 30m shows the long first drop is left out of the average.
        assertEquals("30m", estimator(0, 100, 600, 99, 601, 98, 602, 97, 603, 96, 604, 95, 605, 94, 606, 93)
                .formatRemaining(BATTERY_STATUS_DISCHARGING, 30));
    }

    @Test
    public void estimateFormatting() {
        DurationEstimator e = new DurationEstimator();
        // With one drop counted, dropTimeSum is milliseconds per percent, and level 1 makes it the
        // whole remaining time.
        e.dropTimeCount = 1;
        // 93600 s is 26 hours and shows as 1d 2h. A whole day keeps a trailing space. Exactly 3600
        // s stays in minutes as 60m. Under a minute shows seconds, and 0 shows ???.
        long[] seconds = {93600, 86400, 3660, 3600, 61, 45, 0};
        String[] shown = {"1d 2h", "1d ", "1h 1m", "60m", "1m", "45s", "???"};
        for (int i = 0; i < seconds.length; i++) {
            e.dropTimeSum = seconds[i] * 1000;
            assertEquals(shown[i], e.formatRemaining(BATTERY_STATUS_DISCHARGING, 1));
        }
    }

    @Test
    public void chartPeak() {
        // Samples 50 and 60, then levels 40 to 49, put the peak at 60, index 1.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).create().get();
        GraphChart c = new GraphChart(a);
        long t = System.currentTimeMillis() - 100000;
        c.addSample(50, t);
        c.addSample(60, t + 1000);
        for (int level = 40; level < 50; level++) c.addSample(level, t + 2000 + level);
        assertEquals(60, c.peakLevel);
        assertEquals(1, c.peakIndex);
        // Adding 50 at index 12 moves the peak from the earlier 60 to this newest sample, so the
        // peak is not the overall maximum.
        c.addSample(50, t + 3000);
        assertEquals(50, c.peakLevel);
        assertEquals(12, c.peakIndex);
        assertEquals(((FloatPair) c.points.get(12)).first, c.peakX, 0.01f);
        GraphChart z = new GraphChart(a);
        // Level 0 puts peakY on the plot's bottom edge, topMargin plus plotHeight.
        z.addSample(0, t);
        assertEquals(0, z.peakLevel);
        assertEquals(z.topMargin + z.plotHeight, z.peakY, 0.01f);
    }

    @Test
    public void chartSmoothing() {
        GraphChart c = new GraphChart(Robolectric.buildActivity(MainActivity.class).create().get());
        // Three points with x 40, 50 and 100, with the peak set by hand to the middle one.
        for (float x : new float[]{40, 50, 100}) c.points.add(new FloatPair(x, 0));
        c.peakIndex = 1;
        c.peakX = 50;
        c.smooth();
        float[] xs = new float[3];
        for (int i = 0; i < 3; i++) xs[i] = ((FloatPair) c.points.get(i)).first;
        // Smoothing moves the middle x from 50 to 54, leaves both ends in place, and peakX follows
        // the moved point.
        assertArrayEquals(new float[]{40, 54, 100}, xs, 0.01f);
        assertEquals(54, c.peakX, 0.01f);
    }

    @Test
    public void watchFaceDirections() {
        WatchFaceRenderer r = new WatchFaceRenderer(prefs, 1);
        r.percent = 25;
        // Expected start and sweep at 25 percent for directions 0 to 4. The first four sweep 90
        // degrees from different starts, and direction 4 sweeps 157.5.
        float[][] arcs = {{180, 90}, {-90, 90}, {-135, 90}, {45, 90}, {45, 157.5f}};
        for (int d = 0; d < arcs.length; d++) {
            float[] got = new float[2];
            r.theme.direction = d;
            // The anonymous Canvas only records the last drawArc start and sweep instead of
            // drawing.
            r.drawProgressArc(new Canvas() {
                @Override
                public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                    got[0] = start;
                    got[1] = sweep;
                }
            }, new RectF());
            assertArrayEquals(arcs[d], got, 0.01f);
        }
    }

    /**
     * NATIVE graphics produce real pixels, so sameAs compares actual output of two renders in
     * 12-hour mode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watchFaceRendersAlikeAfterTwelveHourTime() {
        WatchFaceRenderer r = new WatchFaceRenderer(prefs, 1);
        r.theme.use24Hour = false;
        assertTrue(r.renderBitmap(300).sameAs(r.renderBitmap(300)));
    }

    @Test
    public void dateFormatParsing() {
        // The pattern parses into five indices and rebuilds to the identical string.
        DateFormatDialog d = new DateFormatDialog(app, null, "EEEE, MMM d");
        assertArrayEquals(new int[]{1, 1, 6, 0, 2}, d.indices);
        assertEquals("EEEE, MMM d", d.buildFormat());
        // A second pattern with other separators must also rebuild unchanged.
        assertEquals("dd - MMMM - yy", new DateFormatDialog(app, null, "dd - MMMM - yy").buildFormat());
    }

    /**
     * Arguments alternate minute and level. Each pair is added at minute times 60000 ms, and
     * recalculate then derives the rates that formatRemaining uses.
     */
    private static DurationEstimator estimator(int... minuteLevel) {
        DurationEstimator e = new DurationEstimator();
        for (int i = 0; i < minuteLevel.length; i += 2) e.addSample(minuteLevel[i + 1], minuteLevel[i] * 60000L);
        e.recalculate();
        return e;
    }
}
