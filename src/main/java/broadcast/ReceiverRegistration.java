/*
 * Keeps one broadcast receiver registered on the application context while the registered flag is
 * set or the listener set is non-empty, and unregisters it once both are false. Callers change the
 * flag through setRegistered, which then reconciles. The receiver is built lazily with this
 * instance passed in, and subclasses handle delivered intents in onReceive.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import core.BroadcastManager;

import java.util.HashSet;

import receiver.BatteryStatusReceiver;

public abstract class ReceiverRegistration {
    public final BroadcastManager broadcastManager;
    public final IntentFilter filter;
    public final HashSet listeners = new HashSet<>();
    public final Context appContext;
    public BatteryStatusReceiver receiver = null;
    public volatile boolean registered = false;

    public ReceiverRegistration(BroadcastManager broadcastManager, IntentFilter filter, Context context) {
        super();
        this.broadcastManager = broadcastManager;
        this.filter = filter;
        Context applicationContext = context.getApplicationContext();
        // getApplicationContext can return null, so the given context is used instead.
        this.appContext = applicationContext != null ? applicationContext : context;
    }

    public final void updateRegistration() {
        if(this.registered || !this.listeners.isEmpty()) {
            if(this.receiver == null) {
                this.receiver = new BatteryStatusReceiver(9, this);
                this.appContext.registerReceiver(this.receiver, this.filter);
            }
        }

        if(!this.registered && this.listeners.isEmpty()) {
            if(this.receiver != null) {
                this.appContext.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        }
    }

    /**
     * Only this entry point takes the object lock; the flag is written before reconciling so the
     * check sees the new value.
     */
    public final synchronized void setRegistered(boolean registered) {
        this.registered = registered;
        this.updateRegistration();
    }

    public abstract void onReceive(Intent intent);
}
