// Stand-in for the consent SDK's form loader. No consent form is needed here, so it answers at
// once with no error.
package loader;

import android.app.Activity;

import consent.FormResultCallback;

public final class AdLoader {
    private AdLoader() {
    }

    public static void showIfRequired(Activity activity, FormResultCallback callback) {
        callback.onResult(null);
    }
}
