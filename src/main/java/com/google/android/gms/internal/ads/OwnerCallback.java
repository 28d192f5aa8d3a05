package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.RewardListener;
import app.ui.ColorListener;
import app.ui.ColorPickerDialog;
import it.brivivik.batteryclock.RewardActivity;

/**
 * Listener that carries its owner: a ColorPickerDialog whose pick it hands on, a
 * RewardActivity whose reward it stores, or the main screen that shows the history chart.
 */
public final class OwnerCallback implements ColorListener, RewardListener {
    public final Object owner;

    public OwnerCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onColorPicked(int color) {
        ColorPickerDialog dialog = (ColorPickerDialog) owner;
        dialog.listener.onColorPicked(color);
        dialog.dismiss();
    }

    /**
     * Unlocks the activity's rewardId for one day: the deadline in epoch seconds goes to
     * appPreferences, where WidgetDesign reads it.
     */
    @Override
    public void onRewardEarned() {
        RewardActivity activity = (RewardActivity) owner;
        activity.rewardGiven = true;
        activity.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit()
                .putLong(activity.rewardId, System.currentTimeMillis() / 1000 + 86400L).apply();
    }
}
