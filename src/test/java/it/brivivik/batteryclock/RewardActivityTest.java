/*
 * Tests RewardActivity opened from WidgetDesign's locked leading-zero option, with aq.fillForTest
 * deciding whether a rewarded ad is available. A completed ad stores a deadline one day ahead
 * under the reward's id in appPreferences. WidgetDesign enables the option only while that
 * deadline is later than now. With no fill, or when the ad is dismissed before the reward, no
 * deadline is stored.
 */
package it.brivivik.batteryclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.ads.aq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import it.brivivik.batteryclock.free.R;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<WidgetDesign> designer;

    /**
     * Fill must be set before the designer and reward screen are built, since the load result is
     * shown once the screen is resumed.
     */
    private RewardActivity openFromLockedOption(boolean fill) {
        if (fill)
            aq.fillForTest(app);
        designer = Robolectric.buildActivity(WidgetDesign.class).setup();
        designer.get().findViewById(R.id.leadzero_lock).performClick();
        // Clicking the lock starts RewardActivity; its reward id must be the reward_lead_zero
        // string.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RewardActivity> screen = Robolectric.buildActivity(RewardActivity.class, intent).create();
        RewardActivity reward = screen.get();
        assertEquals(app.getString(R.string.reward_lead_zero), reward.rewardId);
        // Before start the button shows the loading text disabled with the progress visible; after
        // resume the progress is hidden and the button shows the load result.
        assertEquals(app.getString(R.string.reward_loading_ad), reward.rewardButton.getText().toString());
        assertFalse(reward.rewardButton.isEnabled());
        assertEquals(View.VISIBLE, reward.loadingProgress.getVisibility());
        screen.start().resume().visible();
        assertEquals(View.GONE, reward.loadingProgress.getVisibility());
        return reward;
    }

    /**
     * 0 means no deadline has been stored.
     */
    private long deadline() {
        return app.getSharedPreferences("appPreferences", Context.MODE_PRIVATE)
                .getLong(app.getString(R.string.reward_lead_zero), 0);
    }

    private boolean designerUnlocked() {
        // Pause and resume make the designer apply the stored deadline again; the switch's enabled
        // state and the lock's visibility must stay opposite.
        designer.pause().resume();
        WidgetDesign design = designer.get();
        boolean unlocked = design.findViewById(R.id.switchleadzero).isEnabled();
        assertEquals(unlocked ? View.GONE : View.VISIBLE, design.findViewById(R.id.leadzero_lock).getVisibility());
        return unlocked;
    }

    @Test
    public void noFillSaysNotAvailableAndKeepsOptionLocked() {
        RewardActivity reward = openFromLockedOption(false);
        assertEquals(app.getString(R.string.reward_ad_not_available), reward.rewardButton.getText().toString());
        assertFalse(reward.rewardButton.isEnabled());
        // Calling the handler of the disabled button directly still stores nothing.
        reward.showRewardAd(reward.rewardButton);
        assertEquals(0, deadline());
        assertFalse(designerUnlocked());

        reward.buyApp(null);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("market://details?id="));
        reward.close(null);
        assertTrue(reward.isFinishing());
    }

    @Test
    public void watchedAdUnlocksOptionUntilDeadline() {
        RewardActivity reward = openFromLockedOption(true);
        assertEquals(app.getString(R.string.reward_load_ad_ready), reward.rewardButton.getText().toString());
        assertTrue(reward.rewardButton.isEnabled());
        long now = System.currentTimeMillis() / 1000;
        reward.rewardButton.performClick();
        assertTrue(reward.rewardGiven);
        // The deadline is now + 86400 seconds, one day; the 2-second margin covers seconds passing
        // during the click.
        assertTrue(Math.abs(deadline() - (now + 86400)) <= 2);
        assertTrue(designerUnlocked());

        // A deadline equal to the current second locks the option again, so it must be strictly
        // later than now.
        app.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit()
                .putLong(reward.rewardId, System.currentTimeMillis() / 1000).commit();
        assertFalse(designerUnlocked());
    }

    @Test
    public void adClosedWithoutRewardSaysIncomplete() {
        RewardActivity reward = openFromLockedOption(true);
        // Calling the loaded ad's dismiss callback directly stands for closing it before the
        // reward: the activity drops the ad and re-enables the button with the incomplete text,
        // and pressing it then stores no deadline.
        reward.rewardedAd.c.h.onAdDismissedFullScreenContent();
        assertEquals(app.getString(R.string.reward_unlock_incomplete), reward.rewardButton.getText().toString());
        assertTrue(reward.rewardButton.isEnabled());
        assertNull(reward.rewardedAd);
        reward.showRewardAd(reward.rewardButton);
        assertEquals(0, deadline());
    }
}
