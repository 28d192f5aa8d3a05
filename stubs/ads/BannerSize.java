// Stand-in for the ad SDK's banner size: a banner as wide as the given dp width.
package ads;

import android.content.Context;

public final class BannerSize {
    public final int width;

    private BannerSize(int width) {
        this.width = width;
    }

    public static BannerSize ofWidth(Context context, int width) {
        return new BannerSize(width);
    }
}
