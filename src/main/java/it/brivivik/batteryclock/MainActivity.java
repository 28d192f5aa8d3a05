/*
 * Sets up the free main screen: it inflates the layout, wires the mini menu, may show a widget
 * how-to dialog, and may start an in-app review request on a timer kept in "appPreferences". It
 * binds the battery info views inherited from BatteryMainActivity and runs the consent step,
 * starting ad setup through initMobileAds once consentForm.a() is true. The lifecycle overrides
 * pass pause, resume and destroy on to adView whenever it has been set.
 */
package it.brivivik.batteryclock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import e4.a_2;

import f3.s0_2;

import it.brivivik.batteryclock.free.R;

import j4.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import m4.g_2;

import t1.f_2;

import w.o;

import ads.BannerView;
import w1.p_2;

import app.ui.AdBannerInitializer;
import app.ui.AdEventListener;
import app.ui.BatteryMainActivity;
import app.ui.HowToDialogClickListener;
import app.ui.MiniMenuCloser;
import app.ui.ReviewRequestListener;

public class MainActivity extends BatteryMainActivity {
    public static final int DEFAULT_VALUE = 0;
    public BannerView adView;
    public s0_2 consentForm;
    /**
     * The first initMobileAds call flips this to true, so later calls return at once.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_free);
        findViewById(R.id.miniMenu).setOnClickListener(new MiniMenuCloser(1, this));

        // prefs uses the default shared preferences, while pref below reads the separate
        // "appPreferences" file, and the dialog and review keys live only in the latter.
        prefs= android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences pref=getSharedPreferences("appPreferences",Context.MODE_PRIVATE);

        // If user has turned off the widget and not left hidden the tip
        if(!pref.getBoolean("howTo_dontShow", false) &&
                BatteryWidget.countWidgets(this) <= 0) {
            android.view.ContextThemeWrapper themedContext = new android.view.ContextThemeWrapper(this, R.style.generalnotitle);
            AlertDialog.Builder adb=new AlertDialog.Builder(themedContext);
            LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = factory.inflate(R.layout.how_to_widget, null, false);
            adb.setTitle(getString(R.string.how_to_widget_title));
            adb.setView(view);
            adb.setPositiveButton(getString(R.string.common_ok), null);
            adb.setNeutralButton(R.string.dont_show, new HowToDialogClickListener(this));
            adb.show();
        }
        // The value is stored as seconds since the epoch, and -1 means that no date has been set
        // yet.
        long removeAfter = pref.getLong("askForReview", -1);

        if(removeAfter < 0) {
            // ask for a review one week from now
            long backToTime = System.currentTimeMillis()/1000 + 604800L;
            pref.edit().putLong("askForReview", backToTime).apply();
        }
        else {
            long currentTime = System.currentTimeMillis()/1000;
            // The comparison is strictly greater, so a launch at exactly the stored second still
            // waits.
            if(currentTime > removeAfter) {
                Context appContext = getApplicationContext();
                // The activity itself is used when no application context is available.
                if(appContext == null)
                    appContext = this;
                // Request the in-app review flow
                c_2 reviewManager = new c_2(new j4.e_2(appContext));
                j4.e_2 reviewService = reviewManager.i;
                f_2 logger = j4.e_2.c;
                logger.v("requestInAppReview (%s)", reviewService.b);
                h4.i_2 serviceConnection = reviewService.a;
                o reviewTask;
                // Both branches leave reviewTask set. With no serviceConnection it is built
                // directly around an error value (-1, 1); otherwise the request goes to
                // serviceConnection.b and reviewTask is taken from taskSource.
                if (serviceConnection == null) {
                    logger.t("Play Store app is either not installed or not the official version");
                    a_2 error = new a_2(-1, 1);
                    reviewTask = new o(4);
                    reviewTask.h(error);
                } else {
                    g_2 taskSource = new g_2();
                    serviceConnection.b(new e4.f_2(reviewService, taskSource, taskSource, 3), taskSource);
                    reviewTask = taskSource.a;
                }
                // ReviewRequestListener gets reviewManager and currentTime so it can carry on once
                // reviewTask completes.
                reviewTask.addListener(new ReviewRequestListener(this, reviewManager, currentTime));
            }
        }

        // These lookups must come after setContentView, because findViewById finds nothing before
        // a layout is set.
        levelText = findViewById(R.id.infoTime);
        statusText = findViewById(R.id.infostatus);
        voltageText = findViewById(R.id.infovoltage);
        temperatureText = findViewById(R.id.infotemp);
        technologyText = findViewById(R.id.infotech);
        timeLeftText = findViewById(R.id.infohealt);

        // Set tag for underage of consent. false means users are not underage.
        n4.e_2 builder = new n4.e_2();
        builder.a = false;
        n4.e_2 params = new n4.e_2(builder);
        consentForm = (s0_2) f3.c_2.a(this).h.h();
        consentForm.b(this, params, new AdEventListener(this),
                new AdEventListener(this));
        // initMobileAds runs here only when consentForm.a() is already true at this point.
        if (consentForm.a())
            initMobileAds();
    }

    @Override
    public final void onDestroy() {
        // adView stays null until something assigns it, for example when ads never start, so each
        // lifecycle call is guarded.
        if (adView != null)
            adView.a();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // adView.c() runs before super.onPause(), while onResume calls adView.d() only after
        // super.onResume().
        if(adView != null)
            adView.c();
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        if(adView != null)
            adView.d();
    }

    @Override
    public void startPrivacyScreen(View view) {
        Intent prefIntent=new Intent(this, PrivacyPolicy.class);
        startActivity(prefIntent);
    }

    public final void initMobileAds() {
        if (adsStarted.getAndSet(true)) return;
        List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB",
                "109169C687B2BD52723F8E45A408AE85");
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before it is
        // passed to p_2.
        ArrayList<String> deviceIds = new ArrayList<>(testDeviceIds);
        MobileAds.b(new p_2(-1, -1, null, deviceIds));

        // AdBannerInitializer gets this activity and the value 0; WidgetDesign passes 1 to the
        // same class.
        MobileAds.a(this, new AdBannerInitializer(this, 0));
    }
}
