/*
 * Tests Settings.resetConsent with the consent_info file filled with stored info, type, status and
 * one extra key listed as tracked. The reset is expected to disable the pressed button, remove
 * those keys, set the status to s0_2.NOT_REQUIRED and finish the activity. Afterwards info.c.b
 * must hold a value and info.a() must be true.
 */
package it.brivivik.batteryclock;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import f3.s0_2;

@RunWith(RobolectricTestRunner.class)
public class SettingsConsentTest {
    @Test
    public void resetConsentClearsStoredKeysAsksAgainAndCloses() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        s0_2 info = f3.c_2.a(settings).h.h();
        SharedPreferences file = settings.getSharedPreferences("consent_info", Context.MODE_PRIVATE);
        file.edit().putString("stored_info", "x").putInt("consent_type", 2).putInt("consent_status", 3)
                .putString("tracked", "y").commit();
        // Listing "tracked" in info.a.c makes the reset remove this extra key along with the fixed
        // ones.
        info.a.c.add("tracked");
        View button = new View(settings);

        settings.resetConsent(button);

        assertFalse(button.isEnabled());
        assertFalse(file.contains("stored_info"));
        assertFalse(file.contains("consent_type"));
        assertFalse(file.contains("tracked"));
        assertEquals(s0_2.NOT_REQUIRED, file.getInt("consent_status", 0));
        assertNotNull(info.c.b.get());
        assertTrue(info.a());
        assertTrue(settings.isFinishing());
    }
}
