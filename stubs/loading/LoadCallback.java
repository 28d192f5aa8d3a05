// Stand-in for the ad SDK's rewarded-ad load callback: onLoaded gets the loaded ad.
package loading;

import adsdk.LoadError;

public abstract class LoadCallback {
    public abstract void onLoaded(Object ad);

    public abstract void onLoadFailed(LoadError error);
}
