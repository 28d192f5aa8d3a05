// Stand-in for the consent SDK's form-dismissed listener; the error is null when there was none.
package consent;

import com.google.android.gms.internal.ads.am0;

public interface FormResultCallback {
    void onResult(am0 formError);
}
