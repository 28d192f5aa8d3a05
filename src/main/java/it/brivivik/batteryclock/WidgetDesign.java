/*
 * Runs the widget design screen, which locks or unlocks five premium controls from reward expiry
 * times kept in "appPreferences". It refreshes them on every resume, so a reward earned in
 * RewardActivity shows when the user returns. startReward opens RewardActivity with the tapped
 * view's tag as reward_id. Consent handling and the once-only ad setup follow the main screen, and
 * adView gets pause, resume and destroy.
 */
package it.brivivik.batteryclock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import f3.c_2;
import f3.s0_2;

import it.brivivik.batteryclock.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.BannerView;
import w1.p_2;

import app.ui.AdBannerInitializer;
import app.ui.WidgetDesignBase;
import app.ui.WidgetDesignCallbacks;

public class WidgetDesign extends WidgetDesignBase {
    public static final int DEFAULT_VALUE = 0;
    public s0_2 consentForm;
    public BannerView adView;
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    public final String logTag = "dbug";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        n4.e_2 builder = new n4.e_2();
        builder.a = false;
        n4.e_2 params = new n4.e_2(builder);
        consentForm = (s0_2) c_2.a(this).h.h();
        consentForm.b(this, params, new WidgetDesignCallbacks(this),
                new WidgetDesignCallbacks(this));
        if (consentForm.a())
            initMobileAds();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Here adView.a() runs after super.onDestroy(), unlike on the main screen.
        if(adView != null)
            adView.a();
    }

    @Override
    public final void onPause() {
        if(adView != null)
            adView.c();

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(adView != null)
            adView.d();

        // Each key defaults to 0, which is always in the past, so a control with no stored reward
        // stays locked.
        SharedPreferences pref = this.getSharedPreferences("appPreferences", Context.MODE_PRIVATE);
        updateLockState(R.id.switchleadzero, R.id.leadzero_lock,
                pref.getLong(this.getString(R.string.reward_lead_zero), 0), true);
        updateLockState(R.id.spinnerDirection, R.id.direction_lock,
                pref.getLong(this.getString(R.string.reward_direction), 0), false);
        updateLockState(R.id.switchShowTimeLeft, R.id.showTimeLeft_lock,
                pref.getLong(this.getString(R.string.reward_time_left), 0), true);
        updateLockState(R.id.switchHideDate, R.id.hideDate_lock,
                pref.getLong(this.getString(R.string.reward_hide_date), 0), true);
        updateLockState(R.id.personalizeDate_button, R.id.personalizeDate_lock,
                pref.getLong(this.getString(R.string.reward_personalize_date), 0), false);
    }

    public void startReward(View view) {
        // The tapped view must carry a tag, since calling toString() on a null tag would throw.
        Object rewardId = view.getTag();
        Intent rewardIntent = new Intent("it.brivivik.batteryclock.free.RewardActivity");
        rewardIntent.setClass(getApplicationContext(), RewardActivity.class);
        rewardIntent.putExtra("reward_id", rewardId.toString());
        startActivity(rewardIntent);
    }

    /**
     * unlockedTime is in seconds, like currentTime. For example, a stored 2,000 with now at 1,500
     * hides the lock and enables the control; at 2,000 or later the lock shows and the control is
     * disabled.
     */
    public final void updateLockState(int objectId, int lockedObjectId, long unlockedTime, boolean hideIfLocked) {
        long currentTime = System.currentTimeMillis()/1000;
        View lockView = findViewById(lockedObjectId);
        View btn = findViewById(objectId);
        if(unlockedTime > currentTime) {
            lockView.setVisibility(View.GONE);
            if(hideIfLocked)
                btn.setVisibility(View.VISIBLE);
            btn.setClickable(true);
            btn.setEnabled(true);
        }
        else {
            lockView.setVisibility(View.VISIBLE);
            // With hideIfLocked set, INVISIBLE keeps the control's layout space, so the row does
            // not shift when it unlocks. Otherwise the control stays visible but disabled.
            if(hideIfLocked)
                btn.setVisibility(View.INVISIBLE);
            btn.setClickable(false);
            btn.setEnabled(false);
        }
    }

    public final void initMobileAds() {
        if (adsStarted.getAndSet(true)) return;
        List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB",
                "109169C687B2BD52723F8E45A408AE85");
        ArrayList<String> deviceIds = new ArrayList<>(testDeviceIds);
        MobileAds.b(new p_2(-1, -1, null, deviceIds));

        MobileAds.a(this, new AdBannerInitializer(this, 1));
    }
}
