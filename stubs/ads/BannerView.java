// Stand-in for the ad SDK's banner view: an empty FrameLayout that shows no ad. a() destroys it,
// c() pauses and d() resumes it.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class BannerView extends FrameLayout {
    private BannerSize adSize;
    private String adUnitId;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize size) {
        this.adSize = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad is served here, so nothing is added to the view. */
    public void load(BannerRequest request) {
    }

    public void a() {
        removeAllViews();
    }

    /** Nothing plays, so there is nothing to pause. */
    public void c() {
    }

    /** Nothing plays, so there is nothing to resume. */
    public void d() {
    }
}
