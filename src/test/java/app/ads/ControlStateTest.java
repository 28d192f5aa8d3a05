/*
 * Checks ControlState's accumulate rule and what its copy constructor carries over.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.dg1;

import org.junit.Test;

import adsdk.VideoSettings;

public class ControlStateTest {
    @Test
    public void accumulateIsActiveOnlyWhenFlagOrAmountIsOne() {
        // Trace: 1 sets active, and the following 0 keeps it. 2 clears it, and the later 0 does
        // not bring it back. count is 2 after the four calls.
        ControlState state = new ControlState();
        state.accumulate(1);
        assertTrue(state.active);
        state.accumulate(0);
        assertTrue(state.active);
        state.accumulate(2);
        assertFalse(state.active);
        state.accumulate(0);
        assertFalse(state.active);
        assertEquals(2, state.count);
    }

    @Test
    public void copyKeepsEveryFieldAndOnlyAVideoSettingsLock() {
        ControlState state = new ControlState();
        state.accumulate(1);
        state.index = 3;
        state.muted = true;
        state.mode = 2;
        state.ready = true;
        state.lock = new VideoSettings();
        ControlState copy = new ControlState(state);
        assertTrue(copy.active);
        // count is not carried over: the copy starts at 0 while every other set field matches.
        assertEquals(0, copy.count);
        assertEquals(3, copy.index);
        assertTrue(copy.muted);
        assertEquals(2, copy.mode);
        assertTrue(copy.ready);
        // The same lock object is shared, not cloned.
        assertSame(state.lock, copy.lock);

        // A null lock copies as null.
        assertNull(new ControlState(new ControlState()).lock);
        // Copying a ControlState built from a dg1 must throw ClassCastException.
        ControlState locked = new ControlState(new dg1());
        assertThrows(ClassCastException.class, () -> new ControlState(locked));
    }
}
