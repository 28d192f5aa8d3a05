/*
 * Holds public mutable control values: two flags besides ready, a counter, an index, a mode and an
 * untyped lock object. The no-argument constructor sets defaults (count -1, mode 1). The dg1
 * constructor sets only lock, so every other field keeps its Java default. The copy constructor
 * copies every field.
 */
package app.ads;

import com.google.android.gms.internal.ads.dg1;

import adsdk.VideoSettings;

public final class ControlState {
    public boolean active;
    public int count;
    public int index;
    public int mode;
    public boolean muted;
    public boolean ready;
    public Object lock;

    public ControlState() {
        this.active = false;
        this.count = -1;
        this.index = 0;
        this.muted = false;
        this.mode = 1;
        this.ready = false;
    }

    public ControlState(dg1 value) {
        this.lock = value;
    }

    // active is true only when the flag combined with the amount equals 1
    public final void accumulate(int amount) {
        // With active false and amount 1, (0|1) is 1, so active becomes true. An amount of 2 gives
        // 2, so active becomes false.
        this.active = 1 == ((this.active ? 1 : 0) | amount);
        this.count += amount;
    }

    public ControlState(ControlState controlState) {
        this.active = controlState.active;
        this.count = controlState.count;
        this.index = controlState.index;
        this.muted = controlState.muted;
        this.mode = controlState.mode;
        // lock must be null or a VideoSettings here, or the cast throws ClassCastException.
        this.lock = (VideoSettings) controlState.lock;
        this.ready = controlState.ready;
    }
}
