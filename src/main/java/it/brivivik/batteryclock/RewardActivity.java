/*
 * Runs a screen for earning a reward. It reads the requested reward_id from the launching intent,
 * shows a progress bar and a reward button, and runs the same consent step as the other screens
 * before starting ad setup at most once. showRewardAd shows rewardedAd only after it has been set,
 * and buyApp opens a store listing through ACTION_VIEW.
 */
package it.brivivik.batteryclock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.aq;
import com.google.android.gms.internal.ads.OwnerCallback;

import f3.c_2;
import f3.s0_2;

import it.brivivik.batteryclock.free.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import n4.e_2;

import w1.p_2;

import app.ui.RewardAdLauncher;
import app.ui.RewardCallbacks;

public class RewardActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * This is null when the intent has no extras at all, and an empty string when extras exist but
     * lack "reward_id".
     */
    public String rewardId;
    public ProgressBar loadingProgress;
    public Button rewardButton;
    // This is the reference to the rewarded ad that we want to show.
    public aq rewardedAd;
    // This is true if the user earned the reward, otherwise this is false.
    public boolean rewardGiven = false;
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);
    public s0_2 consentForm;


    /**
     * Called from the layout with the tapped view, which the method ignores.
     */
    public void buyApp(View view) {
        Intent browIntent = new Intent(Intent.ACTION_VIEW);
        browIntent.setData(Uri.parse("market://details?id=com.example.batteryclock.full"));
        startActivity(browIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            rewardId = extras.getString("reward_id", "");
        }
        setContentView(R.layout.reward_activity);
        loadingProgress = findViewById(R.id.loadingprogress);
        rewardButton = findViewById(R.id.rewardbutton);

        e_2 builder = new e_2();
        builder.a = false;
        e_2 params = new e_2(builder);
        consentForm = (s0_2) c_2.a(this).h.h();
        consentForm.b(this, params, new RewardCallbacks(this),
                new RewardCallbacks(this));
        // initMobileAds runs here only if consentForm.a() is already true; the RewardCallbacks
        // instances are handed over for the later outcome.
        if (consentForm.a())
            initMobileAds();
    }

    public void showRewardAd(View view) {
        // rewardedAd stays null until something else assigns it, so a tap before then only logs a
        // debug line.
        if (rewardedAd != null)
        rewardedAd.b(this, new OwnerCallback(this));
        else
            Log.d("dbug", "The rewarded ad wasn't ready yet.");
    }

    public void close(View view) {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void initMobileAds() {
        // getAndSet lets the setup run at most once per activity instance, whichever caller
        // reaches it first.
        if (adsStarted.getAndSet(true)) return;
        List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB",
                "109169C687B2BD52723F8E45A408AE85");
        ArrayList<String> deviceIds = new ArrayList<>(testDeviceIds);
        MobileAds.b(new p_2(-1, -1, null, deviceIds));
        MobileAds.a(this, new RewardAdLauncher(this));
    }
}
