// Stand-in for the ad SDK's ad request, built from a RequestConfig.
package ads;

import request.RequestConfig;

public final class BannerRequest {
    public final RequestConfig config;

    public BannerRequest(RequestConfig config) {
        this.config = config;
    }
}
