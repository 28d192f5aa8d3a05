/*
 * Runs a settings screen that tells the widget to refresh each time the screen pauses and lets the
 * user reset stored consent. resetConsent wipes the consent values held by the object from
 * c_2.a(this).h.h() and its storage, then calls consentForm.b again with SettingsCallback
 * instances.
 */
package it.brivivik.batteryclock;

import a3.f_2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import f3.c_2;
import f3.s0_2;

import java.util.HashSet;

import n4.e_2;

import app.ui.SettingsBaseActivity;
import app.ui.SettingsCallback;

public class Settings extends SettingsBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public final String logTag = "dbug";
    public s0_2 consentForm;

    @Override
    public final void onPause() {
        // The explicit class means the broadcast reaches only BatteryWidget, and it is sent before
        // super.onPause().
        Intent update = new Intent("it.brivivik.batteryclock.UPDATE");
        update.setClass(this, BatteryWidget.class);
        sendBroadcast(update);
        super.onPause();
    }

    public void resetConsent(View view) {
        // The button is disabled at once so a second tap cannot start another reset while this one
        // runs.
        view.setEnabled(false);

        e_2 builder = new e_2();
        builder.a = false;
        e_2 params = new e_2(builder);
        s0_2 consentInformation = (s0_2) c_2.a(this).h.h();
        this.consentForm = consentInformation;
        // Clear the stored consent state
        consentInformation.c.b.set(null);
        f3.e_2 consentStorage = consentInformation.a;
        HashSet storedKeys = consentStorage.c;
        // The key set goes to f_2.X before it is cleared, because clearing it first would hand
        // over an empty set.
        f_2.X(consentStorage.a, storedKeys);
        storedKeys.clear();
        consentStorage.b.edit().remove("stored_info").remove("consent_status").remove("consent_type").apply();
        // e is written while holding the monitor of d, so code that reads it under d sees the
        // change.
        synchronized (consentInformation.d) {
            consentInformation.e = false;
        }
// Load a new consent form that respects the new state.
        this.consentForm.b(this, params, new SettingsCallback(this),
                new SettingsCallback(this));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
