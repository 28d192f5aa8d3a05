/*
 * Base activity for the settings screen. onCreate loads the layout. Each onResume reads three
 * settings and sets their switches. Click handlers write each switch back and open the system
 * notification pages. The settings live in two stores: a PreferenceStore opened with the package
 * name plus "_preferences", mode 5 and the content resolver, and the default SharedPreferences.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import storage.PreferenceStore;

import it.brivivik.batteryclock.free.R;

public abstract class SettingsBaseActivity extends Activity {
    public PreferenceStore prefStore;
    public WidgetSettings settingsModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.prefStore = new PreferenceStore(getPackageName() + "_preferences", 5, getContentResolver());
        setContentView(R.layout.app_preferences);
    }

    @Override
    public void onResume() {
        super.onResume();

        // "usewidgetmain" lives in the default preferences, while celsius and the 24-hour flag go
        // through prefStore. Keep each key with its own store.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The store is rebuilt on every resume, so the switches show values changed while this
        // screen was paused.
        this.prefStore = new PreferenceStore(getPackageName() + "_preferences", 5, getContentResolver());
        // settingsModel exists only after onResume. setSwitch24Hours depends on it being set.
        this.settingsModel = new WidgetSettings(this.prefStore);
        // Use celsius
        boolean isCelsius = this.prefStore.getBoolean("celsius");
        ((SwitchCompat) findViewById(R.id.switch_useCelsius)).setChecked(isCelsius);

        // Main view
        boolean useWidgetMain = sharedPreferences.getBoolean("usewidgetmain", false);
        ((SwitchCompat) findViewById(R.id.switch_mainview)).setChecked(useWidgetMain);
        //use 24 hour
        boolean use24Hour = this.settingsModel.use24Hour;
        ((SwitchCompat) findViewById(R.id.switchuse24hour)).setChecked(use24Hour);

    }

    public void setSwitch24Hours(View view) {
        // The 24-hour flag goes through the model, and saveTo writes it to prefStore. Celsius, by
        // contrast, is written to the store directly.
        this.settingsModel.use24Hour = ((SwitchCompat) view).isChecked();
        this.settingsModel.saveTo(this.prefStore);
    }


    public void showNotificationChannel(View view) {
        // Opens the settings page of the "BC01" notification channel. This system action is
        // available from API 26.
        startActivity(new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
                .putExtra("android.provider.extra.CHANNEL_ID", "BC01"));
    }

    public void showNotificationSettings(View view) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

        // API 21 to 25 take the "app_package" and "app_uid" extras, and API 26 and later take the
        // package extra. Below 21 the intent carries no extras.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        }
        startActivity(intent);
    }

    public void closeActivity(View view) {
        // Closing behaves exactly like pressing Back.
        onBackPressed();
    }

    public void setSwitchPlainMainView(View v) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // apply() saves asynchronously. The next onResume reads the key from this same default
        // store.
        sp.edit().putBoolean("usewidgetmain", ((SwitchCompat) v).isChecked()).apply();
    }

    public void setSwitchUseCelsius(View view) {
        this.prefStore.putBoolean("celsius", ((SwitchCompat) view).isChecked());
    }

}
