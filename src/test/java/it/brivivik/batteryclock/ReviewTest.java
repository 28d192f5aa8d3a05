/*
 * Checks the "askForReview" deadline that MainActivity keeps in appPreferences, in seconds. A
 * first start sets it a week ahead, and a deadline still in the future is left unchanged. A due
 * deadline moves a week past the start when no store app is installed. With com.android.vending
 * installed, a due review ends with Long.MAX_VALUE, so it is not asked again.
 */
package it.brivivik.batteryclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * One week in seconds, 7 × 86400, in the same unit as now(), which divides milliseconds by
     * 1000.
     */
    private static final long WEEK = 604800L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("appPreferences", Context.MODE_PRIVATE);

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private long startWithDeadline(long deadline) {
        // -1 means "store nothing", so the first-start case begins with the key absent; -1 is also
        // the default read back afterwards.
        if (deadline != -1)
            prefs.edit().putLong("askForReview", deadline).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        return prefs.getLong("askForReview", -1);
    }

    @Test
    public void firstStartSchedulesReviewAWeekAhead() {
        long before = now();
        long deadline = startWithDeadline(-1);
        // The bounds bracket the start, from before + WEEK to now() + WEEK taken afterwards, so
        // the check holds whichever second the activity read the clock.
        assertTrue(deadline >= before + WEEK && deadline <= now() + WEEK);
    }

    @Test
    public void dueReviewWithoutStoreAppMovesDeadlineAWeekPastStart() {
        long future = now() + 100;
        assertEquals(future, startWithDeadline(future));
        long before = now();
        long deadline = startWithDeadline(before - 1);
        assertTrue(deadline >= before + WEEK && deadline <= now() + WEEK);
    }

    @Test
    public void completedReviewFlowIsNotAskedAgain() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        assertEquals(Long.MAX_VALUE, startWithDeadline(now() - 1));
    }
}
