/*
 * Reacts to an event by syncing app settings and then notifying a tracker, with each step gated by
 * a boolean flag from FlagConfig. The second event callback, z, does nothing.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class o00 implements i30 {
    public final Context h;
    public final bp0 i;
    public final ds j;
    public final f2.AppSettingsSource k;
    public final sb0 l;
    public final fr0 m;
    public final String n;

    public o00(Context context, bp0 config, ds listener, f2.AppSettingsStore settingsStore, sb0 tracker, fr0 requestInfo, String adType) {
        this.h = context;
        this.i = config;
        this.j = listener;
        this.k = settingsStore;
        this.l = tracker;
        this.m = requestInfo;
        this.n = adType;
    }

    @Override
    public final void w(wo event) {
        ke syncFlag = oe.o3;
        d2.FlagConfig flagConfig = d2.FlagConfig.INSTANCE;
        if (((Boolean) flagConfig.flags.a(syncFlag)).booleanValue()) {
            // The cast holds because the constructor only accepts an AppSettingsStore for this
            // field.
            nr settings = ((f2.AppSettingsStore) this.k).getAppSettings();
            x0.SettingsSync settingsSync = c2.Services.INSTANCE.settingsSync;
            Context context = this.h;
            ds listener = this.j;
            String str = this.i.f;
            fr0 requestInfo = this.m;
            // When no settings are available, both the settings object and this value are passed
            // to sync as null.
            String settingsValue = settings != null ? settings.d : null;
            settingsSync.sync(context, listener, false, settings, settingsValue, str, null, requestInfo);
        }
        ke appOpenFlag = oe.K4;
        if (((Boolean) flagConfig.flags.a(appOpenFlag)).booleanValue()) {
            String str2 = this.n;
            // When the second flag is on, app_open_ad requests return here and never reach the
            // tracker; every other case ends in l.b().
            if (str2 != null && str2.equals("app_open_ad")) {
                return;
            }
        }
        this.l.b();
    }

    @Override
    public final void z(wo0 event) {
    }
}
