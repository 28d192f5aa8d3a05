/*
 * Holds one battery snapshot that can be filled from a battery-changed intent or from the stored
 * preferences, and maps the health code to a string resource. readIntent overwrites status,
 * health, level, voltage, temperature and technology but never touches timeLeft. A caller can
 * therefore load the stored values, then the intent, into the same object and compare the two.
 */
package app.ui;

import android.content.Intent;
import android.os.BatteryManager;

import it.brivivik.batteryclock.free.R;
import storage.PreferenceStore;

public final class BatteryStatus{
	public int status;
	public int health;
	public int level;
	public int voltage;
	public int temperature;
	public String technology;
    public String timeLeft;
	
	/**
	 * Missing extras fall back to BATTERY_STATUS_UNKNOWN for status, 80 for level, null for
	 * technology and 0 for the rest. level is the raw extra and is not divided by "scale".
	 */
	public final void readIntent(final Intent intent){
		status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        health = intent.getIntExtra("health", 0);
        intent.getBooleanExtra("present", false);
        level = intent.getIntExtra("level", 80);
        intent.getIntExtra("scale", 100);
        intent.getIntExtra("icon-small", 0);

        intent.getIntExtra("plugged", 3);
        voltage = intent.getIntExtra("voltage", 0);
        temperature = intent.getIntExtra("temperature", 0);
        technology = intent.getStringExtra("technology");
	}
	
	/**
	 * Missing keys give 0, except technology ("Unknown") and timeLeft ("???"). A stored status of
	 * 0 matches none of the BatteryManager status constants, so the first intent read after this
	 * normally counts as a status change.
	 */
	public final void readPrefs(final PreferenceStore prefs){
		status = prefs.getInt("status", 0);
        health = prefs.getInt("health", 0);
        prefs.getBoolean("present");
        level = prefs.getInt("level", 0);
        prefs.getInt("scale", 0);
        prefs.getInt("icon-small", 0);
        prefs.getInt("plugged", 0);
        voltage = prefs.getInt("voltage", 0);
        temperature = prefs.getInt("temperature", 0);
        technology = prefs.getString("technology", "Unknown");
        timeLeft = prefs.getString("time_left", "???");
	}

	/**
	 * Any code not listed, including the 0 that both readers use as their default, yields
	 * R.string.Unknown.
	 */
	public final int getHealthStringRes() {
		switch (health) {
    	    case BatteryManager.BATTERY_HEALTH_DEAD:
    	    	return R.string.batteryHealthDead;
    	    case BatteryManager.BATTERY_HEALTH_GOOD:
    	    	return R.string.batteryHealthGood;
    	    case BatteryManager.BATTERY_HEALTH_OVERHEAT:
    	    	return R.string.batteryHealthOverheat;
    	    case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
    	    	return R.string.batteryHealthOverVoltage;
    	    case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
    	    	return R.string.batteryHealthUnspecifiedFailure;
    	    default:
    	    	return R.string.Unknown;
		}
	}
}
