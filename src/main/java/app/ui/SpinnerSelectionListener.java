/*
 * Handles two spinners on the widget design screen, chosen by channel. Channel 0 picks a style
 * preset: position minus one is saved as settings.style and selects a color scheme, and then the
 * color buttons refresh. Any other channel saves the position as settings.direction, turns the
 * shown item's text white and redraws the preview. Both paths do nothing when the spinner is null
 * or has no child at index 0.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int channel;
    public final WidgetDesignBase host;

    public SpinnerSelectionListener(WidgetDesignBase o, int ch) {
        this.channel = ch;
        this.host = o;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long j) {
        if (this.channel == 0) {
            if (adapterView != null && adapterView.getChildAt(0) != null) {
                WidgetDesignBase parent = this.host;
                // Position 0 gives -1, which goes to the default preset, as does any value of 10
                // or more. Position 2 gives case 1.
                int position1 = position - 1;
                WidgetSettings settings = parent.settings;
                settings.style = position1;
                switch (position1) {
                    // todo: enum
                    default:
                        settings.lowColor = -1436395;
                        settings.midColor = -1381868;
                        settings.hiColor = -8328684;
                        settings.fontColor = Color.WHITE;
                        settings.shadowColor = Color.BLACK;
                        settings.shadowSize = 18;
                        settings.bgColor = 1778384896;
                        settings.borderColor = -1342177280;
                        settings.limitLow = 14;
                        settings.limitMed = 30;
                        parent.refreshColorButtons();
                        break;
                    case 1:
                        // Each preset from 1 to 9 passes six color values to setColors. These
                        // cases do not assign shadowSize or the limits themselves.
                        settings.setColors(-16764058, -16749095, -11676929, -5965831, -1088804563, Integer.MIN_VALUE);
                        break;
                    case 2:
                        settings.setColors(-6860800, -2134016, -99326, -66580, -1356313000, Integer.MIN_VALUE);
                        break;
                    case 3:
                        settings.setColors(-32485, -17637, -655560, -262471, 320936969, Integer.MIN_VALUE);
                        break;
                    case 4:
                        settings.setColors(-6159809, -1622460, -32433, -10525, -1707865834, 1006632960);
                        break;
                    case 5:
                        settings.setColors(-6159721, -1622301, -45066, -6928, -1725364457, -1526005750);
                        break;
                    case 6:
                        settings.setColors(-7208690, -5242880, -65536, -70163, -2113798144, 0);
                        break;
                    case 7:
                        settings.setColors(-12698050, -10461088, -2236963, -1, -1439221961, -1526726656);
                        break;
                    case 8:
                        settings.setColors(-16777216, -15658735, -14540254, -16777216, 596216201, -1);
                        break;
                    case 9:
                        settings.setColors(-16645889, -130339, -923919, -5570575, -1593835004, -1308622848);
                        break;
                }
                // Runs for every preset. This path refreshes the color buttons but does not call
                // updatePreview.
                parent.refreshColorButtons();
            }
            return;
        }
        // Direction path: the displayed item's text is set to white before the position is stored.
        if (adapterView != null && adapterView.getChildAt(0) != null) {
            ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
            WidgetDesignBase parent = this.host;
            // Stored without the -1 shift used for the style spinner.
            parent.settings.direction = position;
            parent.updatePreview();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
