/*
 * Click handler whose kind selects the action. Kind 0 does nothing; any other kind sets the
 * target's miniMenu view to GONE, so it takes no layout space.
 */
package app.ui;

import android.view.View;

import it.brivivik.batteryclock.free.R;

public final class MiniMenuCloser implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MiniMenuCloser(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                break;
            default:
                ((BatteryMainActivity) target).findViewById(R.id.miniMenu).setVisibility(View.GONE);
                break;
        }

    }
}
