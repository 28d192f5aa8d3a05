/*
 * Shows the color picker as a dialog with no title bar. onCreate inflates the layout and adds a
 * ColorPickerView to its container. The view gets initialColor and an OwnerCallback built from
 * this dialog, which receives the OK and Cancel picks.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.gms.internal.ads.OwnerCallback;

import it.brivivik.batteryclock.free.R;

public final class ColorPickerDialog extends Dialog {
    public final ColorListener listener;
    public final int initialColor;

    public ColorPickerDialog(Context c, ColorChangeListener listener,
                             int initialColor) {
        super(c);
        this.listener = listener;
        this.initialColor = initialColor;
    }


    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        OwnerCallback cl = new OwnerCallback(this);
        // Window features can't be requested once content is added, so this call has to come
        // before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mydialog);
        ViewGroup vg = findViewById(R.id.dialogcontainer);
        vg.addView(new ColorPickerView(getContext(), cl, initialColor));
        setTitle("Color Picker");
    }

}
