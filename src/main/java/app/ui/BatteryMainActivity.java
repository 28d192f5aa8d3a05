/*
 * Shows the device's battery state on a main screen and sends its menu buttons to other screens,
 * system settings and outside apps. onResume registers the battery-change receiver and fills the
 * screen from the last stored status through updateBatteryInfo, which sets the text views, starts
 * a background graph render and draws the center icon. onPause unregisters that receiver and, when
 * home-screen widgets exist, starts the battery service so updates go on while this screen is
 * away. The text views and prefs must be non-null before onResume runs, since updateBatteryInfo
 * writes to them directly.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.BatteryIconRenderer;
import com.google.android.gms.internal.ads.OwnerCallback;

import receiver.BatteryStatusReceiver;
import it.brivivik.batteryclock.BatteryService;
import it.brivivik.batteryclock.BatteryWidget;
import it.brivivik.batteryclock.Settings;
import it.brivivik.batteryclock.WidgetDesign;
import it.brivivik.batteryclock.free.R;
import it.brivivik.multipreferences.MultiProvider;
import storage.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public abstract class BatteryMainActivity extends Activity {

    /**
     * Used as the "not Celsius" value of the temperature-unit flag in updateBatteryInfo, where 1
     * means Celsius.
     */
    public static final int NONE = 0;
    public TextView levelText;
    public TextView statusText;
    public TextView temperatureText;
    public TextView timeLeftText;
    public TextView voltageText;
    public TextView technologyText;
    public SharedPreferences prefs;
    /**
     * Registered in onResume and unregistered in onPause; the two calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public final
    BatteryStatusReceiver batteryReceiver = new BatteryStatusReceiver(11,this);    //检测电池变化的监听器类

    /**
     * GONE rather than INVISIBLE, so the menu takes no layout space; openMenu tests for GONE to
     * decide which way to toggle.
     */
    public final void hideMiniMenu() {
        findViewById(R.id.miniMenu).setVisibility(View.GONE);
    }

    /**
     * Fills every battery view from one status snapshot, reads the temperature unit through the
     * multi-process preference provider, starts a graph render thread and redraws the center icon.
     * It runs on each onResume and must run on the UI thread, since it touches views directly.
     */
    public final void updateBatteryInfo(BatteryStatus status) {
        int statusCode = status.status;
        // Voltage arrives in millivolts; for example, 4123 becomes 4.123 volts.
        float voltage = status.voltage * 0.001f;
        int level = status.level;
        levelText.setText(status.level + "%");

        // Any status code outside the four known ones shows the same text as
        // BATTERY_STATUS_UNKNOWN.
        switch (status.status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusText.setText(getString(R.string.batteryStatusCharging));
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                statusText.setText(getString(R.string.batteryStatusDischarging));
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                statusText.setText(getString(R.string.batteryStatusFull));
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusText.setText(getString(R.string.batteryStatusNotCharging));
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
            default:
                statusText.setText(getString(R.string.Unknown));
        }

        // 从共享偏好设置提供者读取温度单位
        int celcius = NONE;
        // The unit is read through the content provider rather than prefs, so it matches what
        // other processes see; a null cursor, an empty result or a value other than 1 leaves
        // Fahrenheit.
        Cursor cursor = getContentResolver().query(MultiProvider.buildUri(MultiProvider.TYPE_BOOLEAN, getPackageName() + "_preferences", "celsius"), null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("value")) == 1) {
                celcius = 1;
            }
            cursor.close();
        }
        // Temperature is in tenths of a degree Celsius. For 315, Celsius shows 31.5° C, while
        // Fahrenheit uses integer math: 315 * 9 = 2835, / 50 = 56, + 32 = 88° F, so fractions are
        // dropped.
        temperatureText.setText(celcius == 1 ? ((status.temperature / 10.0F) + "° C") : (((status.temperature * 9 / 50) + 32) + "° F"));
        timeLeftText.setText(status.timeLeft);

        // Two decimals in the device locale, so 4.123 shows as "4.12V", or "4,12V" where the comma
        // is the decimal separator.
        voltageText.setText(String.format(Locale.getDefault(), "%.2fV", voltage));
        technologyText.setText(status.technology);

        // Defaults to 4, the same default onResume uses for the seek bar, so both agree before the
        // key is ever written.
        int historyLength = prefs.getInt("historylenght", 4);

        // A new render thread starts on every update, with a callback tied to this activity for
        // the result.
        new GraphRenderThread(this, statusCode, level, historyLength, new OwnerCallback(this)).start();

        PreferenceStore p = new PreferenceStore(this.getPackageName() + "_preferences", 5, this.getContentResolver());

        p.getInt("wlimitlow", 14);
        p.getInt("wlimitmed", 50);
        p.getInt("wlowcolor", 0xFFEA1515);
        p.getInt("wmidcolor", 0xFFEAEA14);
        p.getInt("whicolor", 0xFF80EA14);
        p.getInt("wstyle", 0);

        p.getInt("wfontcolor", 0xFFFFFFFF);
        p.getInt("wshadowcolor", 0xFF000000);
        p.getInt("wshadowsize", 18);
        p.getInt("wbgcolor", 0x6A000000);
        p.getInt("wbordercolor", 0xB0000000);
        // direction is the only one of these reads kept; it sets how the battery icon is drawn
        // when usewidgetmain is on.
        int direction = p.getInt("wdirection", 0);
        p.getInt("wbarsize", 20);

        p.getBoolean("hide_date");
        p.getBoolean("use24");
        p.getBoolean("leadzero");
        p.getBoolean("celsius");
        p.getString("dateformat", "EEEE, MMM d");
        p.getBoolean("showtimeleft");

        // usewidgetmain defaults to false, so by default the icon is drawn by WatchFaceRenderer from
        // the same settings store.
        if (prefs.getBoolean("usewidgetmain", false)) {
            BatteryIconRenderer renderer = new BatteryIconRenderer(getResources(), level, direction);
            ((ImageView) findViewById(R.id.centerIcon)).setImageBitmap(renderer.render(300));
        } else {
            // The preview takes its styling from the same store p, and only the percentage is
            // overridden with the current level.
            WatchFaceRenderer previewRenderer = new WatchFaceRenderer(p, 1);
            previewRenderer.percent = level;
            ((ImageView) findViewById(R.id.centerIcon)).setImageBitmap(previewRenderer.renderBitmap(300));
        }
    }

    /**
     * Must be wired to a CheckBox, since the view is cast without a check; the checked state is
     * saved to the "appPreferences" file under howTo_dontShow.
     */
    public void dontShowAgain(View view) {
        SharedPreferences sp = getSharedPreferences("appPreferences", Context.MODE_PRIVATE);
        if (((CheckBox) view).isChecked()) {
            sp.edit().putBoolean("howTo_dontShow", true).apply();
        } else
            sp.edit().putBoolean("howTo_dontShow", false).apply();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BatteryWidget.countWidgets(this);
    }

    /**
     * Hides the menu first, so it is closed when the screen returns.
     */
    @Override
    public void onPause() {
        //隐藏菜单栏
        hideMiniMenu();
        //判断是否有电池桌面插件，有则开始后台服务
        int countWidgets = BatteryWidget.countWidgets(this);
        // The service runs only while at least one widget exists to keep refreshed.
        if (countWidgets > 0) {
            Intent i = new Intent(BatteryMainActivity.this, BatteryService.class);
            // From Android 8.0, a service started while the app may go to the background must be
            // started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(i);
            } else {
                startService(i);
            }
            BatteryService.refreshWidgets(this, false);
        }
        super.onPause();
        // Unregistering after super.onPause mirrors the registration done after super.onResume.
        if (batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Register to be informed of system battery level change events (ie. level, charging status, etc)
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // battery state right after registering.
        registerReceiver(batteryReceiver, filter);

        PreferenceStore p = new PreferenceStore(this.getPackageName() + "_preferences", 5, this.getContentResolver());

        //设置更新电池信息
        BatteryStatus status = new BatteryStatus();
        // The stored status fills the screen at once, before the receiver delivers fresh values.
        status.readPrefs(p);
        updateBatteryInfo(status);

        //SHOW HISTORY TIME SETTING
        SeekBar s = findViewById(R.id.historyLongSeekBar);
        s.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        // Progress runs one below the stored length, so the default length of 4 sets progress 3.
        s.setProgress(prefs.getInt("historylenght", 4) - 1);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    //显示更多按钮
    public void openMenu(View v) {
        View l = findViewById(R.id.miniMenu);
        // Toggles between GONE and VISIBLE; an INVISIBLE menu would be made GONE.
        if (l.getVisibility() == View.GONE)
            l.setVisibility(View.VISIBLE);
        else
            l.setVisibility(View.GONE);
    }

    //在代表相应的选项上单击时启动活动状态
    public void openSystemBattery(View v) {
        // For this manufacturer the component depends on the OS version: above API 24 one package,
        // above API 21 another. If the launch fails, the general settings screen is tried, and if
        // that is missing too nothing happens.
        if (Build.MANUFACTURER.equals("samsung")) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT > 24)
                intent.setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"));
            else if (Build.VERSION.SDK_INT > 21)
                intent.setComponent(new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.ui.battery.BatteryActivity"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                //the settings activity do not exists in this Samsung device
                intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // API 22 and later use the platform's power usage summary; older versions fall to the
            // general settings screen.
            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        } else {
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }


    //自定义简介对话框
    public void showAutostart(View view) {
        hideMiniMenu();
        AlertDialog.Builder builder = new AlertDialog.Builder(new android.view.ContextThemeWrapper(this, R.style.generalnotitle));
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.autostart_dialog, null, false);
        builder.setTitle(R.string.autoStart_dialog_title);
        builder.setView(v);
        builder.setPositiveButton(R.string.autoStart_button_main, new DialogClickListener(this, 0));
        builder.setNegativeButton(R.string.app_cancel, null);
        // Only used for membership tests, so order and repeated entries do not change the result.
        List<String> autostartPackages = Arrays.asList(
                "com.asus.mobilemanager",
                "com.miui.securitycenter",
                "com.letv.android.letvsafe",
                "com.huawei.systemmanager",
                "com.coloros.safecenter",
                "com.oppo.safe",
                "com.iqoo.secure",
                "com.vivo.permissionmanager",
                "com.evenwell.powersaving.g3",
                "com.huawei.systemmanager",
                "com.samsung.android.lool",
                "com.oneplus.security"
        );
        boolean packageFound = false;
        PackageManager pm = getPackageManager();
        // From Android 11 this list is limited by package visibility rules, so matching packages
        // may not appear here.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages)
            if (autostartPackages.contains(packageInfo.packageName)) {
                packageFound = true;
                break;
            }
        // The neutral button appears only when a matching package is installed; it uses
        // DialogClickListener mode 1, while the positive button uses mode 0.
        if (packageFound)
            builder.setNeutralButton(getString(R.string.autoStart_button_auto), new DialogClickListener(this, 1));
        builder.show();
    }

    //显示无剩余时间数据的解释性对话框
    public void showEstimateExplanation(View v) {
        // The dialog uses the device's default dark theme instead of the activity's theme.
        int alertDialogTheme = AlertDialog.THEME_DEVICE_DEFAULT_DARK;
        new AlertDialog.Builder(this, alertDialogTheme)
                .setMessage(R.string.nodatatimeleft)
                .setPositiveButton(R.string.common_ok, null)
                .setOnCancelListener(null).create().show();
    }

    //使用PlayStore应用程序打开对话框
    public void startMoreApps(View v) {
        hideMiniMenu();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://dev?id=DEVELOPER_ID"));
        boolean resolved = false;
        // The store app scheme is tried first; resolved only turns true when startActivity returns
        // without throwing.
        try {
            startActivity(marketIntent);
            resolved = true;
        } catch (ActivityNotFoundException ignored) {
        }
        // The web address is the fallback, and the toast appears only when neither launch
        // succeeds.
        if (!resolved) {
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            try {
                startActivity(marketIntent);
                resolved = true;
            } catch (ActivityNotFoundException ignored) {
            }
            if (!resolved) {
                Toast.makeText(this, "Could not open Android Google PlayStore, please install the Google play app.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //打开浏览器以显示隐私策略
    public void startPrivacyScreen(View view) {
        hideMiniMenu();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.clockapps.example/policy/policy_en.html")));
    }

    //打开设置活动
    public void startSettings(View v) {
        hideMiniMenu();
        Intent i = new Intent(BatteryMainActivity.this, Settings.class);
        startActivity(i);
    }

    //已共享的应用程序弹出窗口
    public void startShareApps(View v) {
        hideMiniMenu();
        // Any exception while building or launching the chooser shows the failure toast instead of
        // ending the activity.
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = getString(R.string.app_share_message) + "https://play.google.com/store/apps/details?id=APP_ID";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sharingIntent, "Share " + getString(R.string.app_name)));
        } catch (Exception ignored) {
            Toast.makeText(this, R.string.app_share_fail, Toast.LENGTH_SHORT).show();

        }
    }

    //打开设计活动
    public void startWidgetDesign(View v) {
        hideMiniMenu();
        Intent i = new Intent(BatteryMainActivity.this, WidgetDesign.class);
        startActivity(i);
    }

    /**
     * Just closes this screen, so the user returns to where the activity was started from.
     */
    public void addWidget(View v){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
