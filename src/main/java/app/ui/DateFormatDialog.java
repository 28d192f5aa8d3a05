/*
 * Holds five indices into resource lists, fills them by parsing the starting pattern, and lets
 * buttons coded by tag step each one. Each step goes through setPart, which rebuilds the pattern
 * with buildFormat, writes it to the host's settings and refreshes the preview. updateSample then
 * shows today's date in that pattern.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import it.brivivik.batteryclock.free.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Edits a date pattern of three parts and two spacers, each picked by cycling through resource
 * arrays. Every step is applied to settings at once; Cancel, the back key and a tap outside restore
 * initialFormat.
 */
public final class DateFormatDialog extends Dialog {
    /**
     * Reached as host.host for the shared settings and the preview refresh.
     */
    public final ColorChangeListener host;
    public final ArrayList<String> formats;
    /**
     * Display texts for formats. They must line up with formats index by index, because samples is
     * read at formats indices.
     */
    public final ArrayList<String> samples;
    public final ArrayList<String> spacers;
    public final String initialFormat;

    /**
     * Slots 0, 2 and 4 index formats; slots 1 and 3 index spacers.
     */
    public final int[] indices = new int[5];

    public DateFormatDialog(Context context, ColorChangeListener parent, String initialFormat) {
        super(context);
        this.host = parent;
        this.initialFormat = initialFormat;
        final Resources res = context.getResources();
        formats = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.dateFormats)));
        samples = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.dateSamples)));
        spacers = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.dateSpacers)));
        // Peels part, spacer, part, spacer and part off the front in that order; each call returns
        // the rest of the string.
        String tmp = parseDatePart(initialFormat, 0);
        tmp = parseSpacer(tmp, 1);
        tmp = parseDatePart(tmp, 2);
        tmp = parseSpacer(tmp, 3);
        parseDatePart(tmp, 4);
    }

    public String buildFormat() {
        return formats.get(indices[0]) + spacers.get(indices[1])
                + formats.get(indices[2]) + spacers.get(indices[3])
                + formats.get(indices[4]);
    }

    public void bindButton(int id) {
        // Action code 2 routes the click to handleClick with the button's tag, so each bound view
        // needs a tag naming one of its cases.
        findViewById(id).setOnClickListener(new DateAdjustListener(this, 2));
    }

    // Steps the part named by the button tag, wrapping around the list.
    void handleClick(String btn) {
        // Indices wrap around: with four formats, index 3 stepped up becomes 0 and index 0 stepped
        // down becomes 3. A tag that matches no case changes nothing but still refreshes the
        // sample.
        switch (btn) {
            case "u1":
                indices[0]++;
                if (indices[0] >= formats.size()) indices[0] = 0;
                setPart(samples.get(indices[0]), R.id.txt_u1);
                break;
            case "u2":
                indices[2]++;
                if (indices[2] >= formats.size()) indices[2] = 0;
                setPart(samples.get(indices[2]), R.id.txt_u2);
                break;
            case "u3":
                indices[4]++;
                if (indices[4] >= formats.size()) indices[4] = 0;
                setPart(samples.get(indices[4]), R.id.txt_u3);
                break;
            case "d1":
                indices[0]--;
                if (indices[0] < 0) indices[0] = formats.size() - 1;
                setPart(samples.get(indices[0]), R.id.txt_u1);
                break;
            case "d2":
                indices[2]--;
                if (indices[2] < 0) indices[2] = formats.size() - 1;
                setPart(samples.get(indices[2]), R.id.txt_u2);
                break;
            case "d3":
                indices[4]--;
                if (indices[4] < 0) indices[4] = formats.size() - 1;
                setPart(samples.get(indices[4]), R.id.txt_u3);
                break;
            case "ud1":
                indices[1]++;
                if (indices[1] >= spacers.size()) indices[1] = 0;
                setPart(spacers.get(indices[1]), R.id.txt_firstseparator);
                break;
            case "ud2":
                indices[3]++;
                if (indices[3] >= spacers.size()) indices[3] = 0;
                setPart(spacers.get(indices[3]), R.id.txt_secondseparator);
                break;
            case "dd1":
                indices[1]--;
                if (indices[1] < 0) indices[1] = spacers.size() - 1;
                setPart(spacers.get(indices[1]), R.id.txt_firstseparator);
                break;
            case "dd2":
                indices[3]--;
                if (indices[3] < 0) indices[3] = spacers.size() - 1;
                setPart(spacers.get(indices[3]), R.id.txt_secondseparator);
                break;
        }
        updateSample();
    }

    /**
     * The last entry in list order that prefixes target wins, and indexOf maps duplicate entries
     * to the first one. If both d and dd are listed with dd later, "dd…" maps to dd; if d is
     * later, d wins and one d is left over. When nothing matches, the index stays 0 and that
     * entry's length is still cut off.
     */
    public String parseDatePart(String target, int idx) {
        indices[idx] = 0;
        for (String fmt : formats)
            if (target.startsWith(fmt)) indices[idx] = formats.indexOf(fmt);
        return target.substring(formats.get(indices[idx]).length());
    }

    /**
     * Uses the same matching rules as parseDatePart, applied to spacers.
     */
    public String parseSpacer(String target, int idx) {
        indices[idx] = 0;
        for (String fmt : spacers)
            if (target.startsWith(fmt)) indices[idx] = spacers.indexOf(fmt);
        return target.substring(spacers.get(indices[idx]).length());
    }

    /**
     * Writes through on every call, so the host preview follows each step before OK is pressed.
     */
    public void setPart(String text, int view) {
        TextView t = findViewById(view);
        t.setText(text);
        host.host.settings.dateFormat = buildFormat();
        host.host.updatePreview();
    }


    /**
     * Formats the current time with the default locale.
     */
    public void updateSample() {
        final Locale locale = Locale.getDefault();
        final DateFormat format = new SimpleDateFormat(buildFormat(), locale);
        ((TextView) findViewById(R.id.txt_sampledate)).setText(format.format(new Date()));
    }

    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must come before setContentView, because window features can't be requested after
        // content is added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_date_dialog);
        bindButton(R.id.up1);
        bindButton(R.id.up2);
        bindButton(R.id.up3);
        bindButton(R.id.down1);
        bindButton(R.id.down2);
        bindButton(R.id.down3);
        bindButton(R.id.upDiv1);
        bindButton(R.id.upDiv2);
        bindButton(R.id.downDiv1);
        bindButton(R.id.downDiv2);
        // Shows the parsed parts. Each call also writes the rebuilt pattern to settings, and that
        // pattern may differ from initialFormat if parsing fell back to index 0.
        setPart(samples.get(indices[0]), R.id.txt_u1);
        setPart(spacers.get(indices[1]), R.id.txt_firstseparator);
        setPart(samples.get(indices[2]), R.id.txt_u2);
        setPart(spacers.get(indices[3]), R.id.txt_secondseparator);
        setPart(samples.get(indices[4]), R.id.txt_u3);
        findViewById(R.id.dateFormatOk).setOnClickListener(new DateAdjustListener(this, 0));
        findViewById(R.id.dateFormatCancel).setOnClickListener(new DateAdjustListener(this, 1));
        // Action code 1 restores initialFormat when the back key or a tap outside closes the
        // dialog.
        setOnCancelListener(new DateAdjustListener(this, 1));
        updateSample();
        setTitle("Date Format Picker");
    }


}
