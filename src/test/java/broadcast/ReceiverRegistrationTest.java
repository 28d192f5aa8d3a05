/*
 * Checks that ReceiverRegistration keeps one BatteryStatusReceiver on the application while it is
 * set registered or has listeners, and none otherwise. Also checks that broadcasts reach its
 * onReceive only while that receiver exists.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import receiver.BatteryStatusReceiver;

@RunWith(RobolectricTestRunner.class)
public class ReceiverRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oneReceiverWhileRegisteredOrListened() {
        List<Intent> got = new ArrayList<>();
        // Records every intent that reaches the registration.
        ReceiverRegistration r = new ReceiverRegistration(null, new IntentFilter(Intent.ACTION_POWER_CONNECTED), app) {
            @Override
            public void onReceive(Intent intent) {
                got.add(intent);
            }
        };
        // Not registered and with no listeners, so updating registers nothing.
        r.updateRegistration();
        assertEquals(0, receivers());
        r.setRegistered(true);
        // A repeated setRegistered(true) must not add a second receiver.
        r.setRegistered(true);
        assertEquals(1, receivers());
        send();
        assertEquals(1, got.size());
        assertEquals(Intent.ACTION_POWER_CONNECTED, got.get(0).getAction());
        // A listener alone keeps the receiver after setRegistered(false).
        r.listeners.add("listener");
        r.setRegistered(false);
        assertEquals(1, receivers());
        r.listeners.clear();
        // With neither set, the receiver is removed, and the later broadcast is not recorded.
        r.updateRegistration();
        assertEquals(0, receivers());
        send();
        assertEquals(1, got.size());
    }

    private int receivers() {
        // Counts only BatteryStatusReceivers, so other receivers registered on the application do
        // not affect the result.
        return (int) shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver instanceof BatteryStatusReceiver).count();
    }

    private void send() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Idling the main looper delivers the broadcast before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
