/*
 * Routes a DateFormatDialog action by its code. Code 0 saves the built pattern and code 1 restores
 * the starting pattern; both refresh the host preview and dismiss the dialog. Any other code hands
 * the clicked view's tag to handleClick.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

public final class DateAdjustListener implements View.OnClickListener, DialogInterface.OnCancelListener {

    public final DateFormatDialog dialog;
    public final int action;

    public DateAdjustListener(DateFormatDialog parent, int action) {
        this.action = action;
        this.dialog = parent;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0://ok
                dialog.host.host.settings.dateFormat = dialog.buildFormat();
                dialog.host.host.updatePreview();
                dialog.dismiss();
                break;
            case 1:
                dialog.host.host.settings.dateFormat = dialog.initialFormat;
                dialog.host.host.updatePreview();
                dialog.dismiss();
                break;
            default:
                // Needs a non-null view that has a tag, so onCancel only works with codes 0 and 1.
                dialog.handleClick(v.getTag().toString());
        }
    }

    // The back key and a tap outside close the dialog as Cancel does.
    @Override
    public final void onCancel(DialogInterface d) {
        onClick(null);
    }
}
