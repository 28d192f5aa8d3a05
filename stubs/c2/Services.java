// Stand-in for the Play services ads library's service registry (a plain stand-in); written from its callers here.
package c2;

import x0.SettingsSync;

public final class Services {
    public static final Services INSTANCE = new Services();

    /** There is no settings server here, so the sync sends nothing until one is set. */
    public volatile SettingsSync settingsSync = (context, listener, force, settings, value, adUnitId, done, info) -> {
    };

    private Services() {
    }
}
