/*
 * Checks that MainActivity and WidgetDesign, once their consent form's a() is true and
 * initMobileAds runs after setup, each hold exactly one child in the ad container, and that this
 * child is the activity's own adView rather than a second banner.
 */
package it.brivivik.batteryclock;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.BannerView;
import it.brivivik.batteryclock.free.R;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void mainScreenStartsAdsOnceWithBannerInContainer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.consentForm.a());
        // Runs after setup has already been done, so a second banner added here would make the
        // child count 2.
        main.initMobileAds();
        assertBanner(main, main.adView);
    }

    @Test
    public void designerStartsAdsOnceWithBannerInContainer() {
        WidgetDesign design = Robolectric.buildActivity(WidgetDesign.class).setup().get();
        assertTrue(design.consentForm.a());
        design.initMobileAds();
        assertBanner(design, design.adView);
    }

    private static void assertBanner(Activity activity, BannerView adView) {
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        assertSame(adView, container.getChildAt(0));
    }
}
