/*
 * Holds the widget appearance options. The constructor loads them from the preferences store,
 * falling back to fixed defaults for missing keys, and the design screen edits the public fields
 * directly. saveTo writes the int and boolean fields through the store's put methods and
 * dateFormat through a direct ContentResolver update. setColors replaces the whole colour set in
 * one call.
 */
package app.ui;

import android.content.ContentResolver;
import android.graphics.Color;

import it.brivivik.multipreferences.MultiProvider;
import storage.PreferenceStore;

public final class WidgetSettings {
	public int limitLow;
	public int limitMed;
	public int lowColor;
	public int midColor;
	public int hiColor;
	public int style;
	public int fontColor;
	public int shadowColor;
	public int shadowSize;
	public int bgColor;
	public int borderColor;
	public int direction;
	public int barSize;
	public boolean hideDate;
	public boolean use24Hour;
	public boolean leadZero;
    /**
     * Read-only here; the settings screen stores it, and saveTo does not write it.
     */
    public final boolean celsius;
	public String dateFormat;
    public boolean showTimeLeft;

    public WidgetSettings(final PreferenceStore prefs) {
        // The defaults apply only when a key is absent; a stored value always wins.
        limitLow = prefs.getInt("wlimitlow", 14);
        limitMed = prefs.getInt("wlimitmed", 50);

        lowColor = prefs.getInt("wlowcolor", -1436395);
        midColor = prefs.getInt("wmidcolor", -1381868);
        hiColor = prefs.getInt("whicolor", -8328684);
        style = prefs.getInt("wstyle", 0);
        fontColor = prefs.getInt("wfontcolor", Color.WHITE);
        shadowColor = prefs.getInt("wshadowcolor", Color.BLACK);
        shadowSize = prefs.getInt("wshadowsize", 18);
        bgColor = prefs.getInt("wbgcolor", 1778384896);
        borderColor = prefs.getInt("wbordercolor", -1342177280);

        direction = prefs.getInt("wdirection", 0);
        barSize = prefs.getInt("wbarsize", 20);
        hideDate = prefs.getBoolean("hide_date");
        use24Hour = prefs.getBoolean("use24");
        leadZero = prefs.getBoolean("leadzero");

        celsius = prefs.getBoolean("celsius");
        // Default pattern string used when no date format has been stored.
        dateFormat = prefs.getString("dateformat", "EEEE, MMM d");
        showTimeLeft = prefs.getBoolean("showtimeleft");
    }

    /**
     * The keys match those read in the constructor. dateFormat is written with a MultiProvider
     * string URI built from the store name in prefs.source, through the ContentResolver held in
     * prefs.handle.
     */
    public final void saveTo(final PreferenceStore prefs) {
        prefs.putInt("wlimitlow", limitLow);
        prefs.putInt("wlimitmed", limitMed);
        prefs.putInt("wlowcolor", lowColor);
        prefs.putInt("wmidcolor", midColor);
        prefs.putInt("whicolor", hiColor);
        prefs.putInt("wfontcolor", fontColor);
        prefs.putInt("wshadowcolor", shadowColor);
        prefs.putInt("wshadowsize", shadowSize);
        prefs.putInt("wbgcolor", bgColor);
        prefs.putInt("wbordercolor", borderColor);
        prefs.putInt("wstyle", style);
        prefs.putInt("wdirection", direction);
        prefs.putInt("wbarsize", barSize);

        prefs.putBoolean("hide_date", hideDate);
        prefs.putBoolean("use24", use24Hour);
        prefs.putBoolean("leadzero", leadZero);
        prefs.putBoolean("showtimeleft", showTimeLeft);

        ((ContentResolver) prefs.handle)
                .update(MultiProvider.buildUri(MultiProvider.TYPE_STRING, (String) prefs.source, "dateformat"), MultiProvider.toContentValues(dateFormat, "dateformat"), null, null);
    }

    /**
     * Replaces all colours together and resets the shadow to the constructor defaults (black, size
     * 18). Limits, style, direction and sizes are kept.
     */
    public final void setColors(final int lo, final int mid, final int hi, final int font, final int bg, final int border) {
        lowColor = lo;
        midColor = mid;
        hiColor = hi;
        fontColor = font;

        shadowColor = Color.BLACK;
        shadowSize = 18;

        bgColor = bg;
        borderColor = border;
    }
}
