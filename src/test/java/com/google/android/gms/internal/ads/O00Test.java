/*
 * Tests how the o00 listener reacts to its w event. While flag oe.o3 is set, it hands the stored
 * nr settings, their text and the ad unit id to the settings-sync service, which the test replaces
 * with a recorder. It calls the tracker on each w event unless flag oe.K4 is set and the ad type
 * is "app_open_ad". The z event is expected to do neither.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import c2.Services;
import d2.FlagConfig;
import x0.SettingsSync;

public class O00Test {
    private final List<Object[]> syncs = new ArrayList<>();
    private SettingsSync previous;
    private nr stored;
    private int tracked;

    @Before
    public void recordSyncs() {
        previous = Services.INSTANCE.settingsSync;
        // The recorder keeps only the settings, their value and the ad unit id; restore puts the
        // previous service back and clears both flags, so the next test starts from defaults.
        Services.INSTANCE.settingsSync = (context, listener, force, settings, value, adUnitId, done, info) ->
                syncs.add(new Object[] {settings, value, adUnitId});
    }

    @After
    public void restore() {
        Services.INSTANCE.settingsSync = previous;
        flags(false, false);
    }

    private static void flags(boolean sync, boolean skipAppOpen) {
        FlagConfig.INSTANCE.flags.set(oe.o3, sync);
        FlagConfig.INSTANCE.flags.set(oe.K4, skipAppOpen);
    }

    private o00 listener(String adType) {
        // Settings and tracker are read through lambdas on this test's fields, so a test can
        // change stored between calls and see each read.
        return new o00(null, new bp0("unit-1"), null, () -> stored, () -> tracked++, new fr0(), adType);
    }

    @Test
    public void syncsTheStoredSettingsWhileTheFlagIsOn() {
        flags(true, false);
        nr settings = new nr("{\"cached\":1}");
        stored = settings;
        listener("banner").w(new wo());
        stored = null;
        listener("banner").w(new wo());
        flags(false, false);
        listener("banner").w(new wo());

        assertEquals(2, syncs.size());
        assertArrayEquals(new Object[] {settings, "{\"cached\":1}", "unit-1"}, syncs.get(0));
        // A null stored value is still synced, as null settings with null text.
        assertArrayEquals(new Object[] {null, null, "unit-1"}, syncs.get(1));
        assertEquals(3, tracked);
    }

    @Test
    public void appOpenAdsSkipTheTrackerWhileTheFlagIsOn() {
        flags(false, true);
        // new String builds an instance distinct from the literal, so the skip must compare the ad
        // type by content rather than by identity.
        listener(new String("app_open_ad")).w(new wo());
        assertEquals(0, tracked);
        listener("interstitial").w(new wo());
        assertEquals(1, tracked);
        flags(false, false);
        listener("app_open_ad").w(new wo());
        assertEquals(2, tracked);
    }

    @Test
    public void loadEventDoesNothing() {
        flags(true, false);
        stored = new nr("x");
        listener("banner").z(new wo0());
        assertEquals(0, syncs.size());
        assertEquals(0, tracked);
    }
}
