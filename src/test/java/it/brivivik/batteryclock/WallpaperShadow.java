package it.brivivik.batteryclock;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Android's wallpaper service, registered for every run in robolectric.properties:
 * Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and does not load on
 * SDK 35. It keeps the rule the app's code was written for (Android 12 and below): reading the
 * wallpaper needs READ_EXTERNAL_STORAGE, otherwise SecurityException. The wallpaper is plain blue.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    @Implementation
    protected Drawable getDrawable() {
        if (RuntimeEnvironment.getApplication().checkSelfPermission(READ_EXTERNAL_STORAGE) != 0) throw new SecurityException();
        return new ColorDrawable(Color.BLUE);
    }
}
