// Stand-in for the consent SDK's update-failure listener.
package consent;

import com.google.android.gms.internal.ads.am0;

public interface AdFailureCallback {
    void onAdFailed(am0 error);
}
