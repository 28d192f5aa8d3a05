/*
 * Sends a picked color to one of seven color fields in the host's settings. The field is chosen by
 * the channel fixed at construction. Each case then redraws the preview and recolors the matching
 * button, so the two stay in step.
 */
package app.ui;

import it.brivivik.batteryclock.free.R;

public final class ColorChangeListener implements ColorListener{
    public final int channel;
    public final WidgetDesignBase host;

    public ColorChangeListener(WidgetDesignBase o, int ch) {
        this.channel = ch;
        this.host = o;
    }

    @Override // app.ui.ColorListener
    public void onColorPicked(int color) {
        WidgetDesignBase thisRef = this.host;
        // Channels map as 0 high, 1 border, 2 background, 3 font, 4 shadow and 6 low. Any other
        // value, such as 5 or -1, goes to the mid color.
        switch (this.channel) {
            case 0:
                thisRef.settings.hiColor = color;
                thisRef.updatePreview();
                thisRef.setColorButton(R.id.buttwhigcol, color); return;
            case 1:
                thisRef.settings.borderColor = color;
                thisRef.updatePreview();
                thisRef.setColorButton(R.id.buttonBorderColor, color); return;
            case 2:
                thisRef.settings.bgColor = color;
                thisRef.updatePreview();
                thisRef.setColorButton(R.id.buttonBgColor, color); return;
            case 3:
                thisRef.settings.fontColor = color;
                // Cases 3 and 4 recolor the button before redrawing the preview, while the others
                // do it the other way round. Both steps run either way.
                thisRef.setColorButton(R.id.buttonFont, color);
                thisRef.updatePreview(); return;
            case 4:
                thisRef.settings.shadowColor = color;
                thisRef.setColorButton(R.id.buttonShadow, color);
                thisRef.updatePreview(); return;
            // default is written before case 6, but a Java switch matches by value, so channel 6
            // still reaches lowColor. Only unmatched channels land here.
            default:
                thisRef.settings.midColor = color;
                thisRef.updatePreview();
                thisRef.setColorButton(R.id.buttwmidcol, color); return;
            case 6:
                thisRef.settings.lowColor = color;
                thisRef.updatePreview();
                thisRef.setColorButton(R.id.buttwlowcol, color); return;
        }
    }
}
