/*
 * Once ad initialization reports completion, creates a banner sized to the full screen width, adds
 * it to the host activity's ad_view_container and loads a request. The kind chosen at construction
 * picks the host. With 0 the host is MainActivity and the unit id is a literal. With any other
 * value the host is WidgetDesign and the unit id comes from a string resource. The new view is
 * kept in the host's public adView field.
 */
package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import ads.BannerRequest;
import ads.BannerSize;
import ads.BannerView;

import it.brivivik.batteryclock.MainActivity;
import it.brivivik.batteryclock.WidgetDesign;
import it.brivivik.batteryclock.free.R;

import request.RequestConfig;

import startup.InitListener;

public final class AdBannerInitializer implements InitListener {

    public final Activity activity;
    public final int kind;

    public AdBannerInitializer(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onInitialized() {
        // The kind must match the activity's class, otherwise the cast throws ClassCastException;
        // nothing checks this beforehand.
        switch (kind) {
            case 0: // main activity
                MainActivity activity = (MainActivity) this.activity;
                activity.adView = new BannerView(activity.getApplicationContext());
                final Display display = activity.getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                final float density = outMetrics.density;
                // Converts the screen width from pixels to density-independent units, truncating
                // the result. For example, 1080 px at density 2.75 gives 392.
                int adWidth = (int) (outMetrics.widthPixels / density);
                activity.adView.setAdSize(BannerSize.ofWidth(activity, adWidth));
                activity.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                ((FrameLayout) activity.findViewById(R.id.ad_view_container)).addView(activity.adView);
                BannerRequest adRequest = new BannerRequest(new RequestConfig(11));
                activity.adView.load(adRequest);
                break;
            default: // widget designer activity
                WidgetDesign act = ((WidgetDesign) this.activity);
                act.adView = new BannerView(act.getApplicationContext());
                final Display display2 = act.getWindowManager().getDefaultDisplay();
                final DisplayMetrics outMetrics2 = new DisplayMetrics();
                display2.getMetrics(outMetrics2);
                int adWidth2 = (int) (outMetrics2.widthPixels / outMetrics2.density);
                act.adView.setAdSize(BannerSize.ofWidth(act, adWidth2));
                act.adView.setAdUnitId(act.getString(R.string.AdsViewID_designer));
                ((FrameLayout) act.findViewById(R.id.ad_view_container)).addView(act.adView);
                act.adView.load(new BannerRequest(new RequestConfig(11)));
                break;
        }
    }
}
