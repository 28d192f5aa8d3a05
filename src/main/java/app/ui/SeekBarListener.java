/*
 * One listener class serves several seek bars, chosen by channel. Channels 0 to 3 write a value
 * into a WidgetDesignBase owner and redraw its preview: medium limit, preview percent, bar size or
 * shadow size. Any other channel treats the owner as BatteryMainActivity. While dragging, it shows
 * the history length in days. When the drag ends, it saves that length and starts a
 * GraphRenderThread to redraw the graph. The owner must be of the type its channel expects, or the
 * cast throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.internal.ads.OwnerCallback;

import it.brivivik.batteryclock.free.R;
import storage.PreferenceStore;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int channel;
    public final Activity owner;

    public SeekBarListener(Activity o, int ch) {
        this.channel = ch;
        this.owner = o;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        Activity thisRef = this.owner;
        switch (this.channel) {
            case 0:
                WidgetDesignBase o = (WidgetDesignBase) thisRef;
                // Progress is offset by 10, so progress 0 stores limitMed 10 and progress 20
                // stores 30.
                o.settings.limitMed = value + 10;
                o.updatePreview();
                return;
            case 1:
                WidgetDesignBase o2 = (WidgetDesignBase) thisRef;
                o2.previewPercent = value;
                o2.updatePreview();
                return;
            case 2:
                WidgetDesignBase o3 = (WidgetDesignBase) thisRef;
                o3.settings.barSize = value;
                o3.updatePreview();
                return;
            case 3:
                WidgetDesignBase o4 = (WidgetDesignBase) thisRef;
                o4.settings.shadowSize = value;
                o4.updatePreview();
                return;
            default:
                BatteryMainActivity o5 = (BatteryMainActivity) thisRef;
                // Progress starts at 0 but days start at 1, so progress 6 shows 7 days.
                String text = o5.getString(R.string.days_left, seekBar.getProgress() + 1);
                ((TextView) o5.findViewById(R.id.textHistoryLenght)).setText(text);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This test matches the default branch of onProgressChanged. Only the history bar saves
        // and redraws on release, while channels 0 to 3 act live while dragging.
        if (this.channel < 0 || this.channel > 3) {
            BatteryMainActivity thisRef = (BatteryMainActivity) this.owner;
            // Stored with the same +1 offset as the label, so the saved value is the day count.
            thisRef.prefs.edit().putInt("historylenght", seekBar.getProgress() + 1).apply();
            BatteryStatus status = new BatteryStatus();
            // The current battery status and level come from the preference store. They are passed
            // to the render thread together with the day count and an OwnerCallback.
            status.readPrefs(new PreferenceStore(thisRef.getPackageName() + "_preferences", 5, thisRef.getContentResolver()));
            new GraphRenderThread(thisRef, status.status, status.level, seekBar.getProgress() + 1, new OwnerCallback(thisRef)).start();
        }
    }
}
