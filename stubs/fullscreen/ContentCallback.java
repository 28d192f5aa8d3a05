// Stand-in for the ad SDK's full-screen ad callbacks.
package fullscreen;

public abstract class ContentCallback {
    /** The callers hand null; nothing is kept. */
    public ContentCallback(Object unused) {
    }

    public abstract void onAdClicked();

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent();

    public abstract void onAdImpression();

    public abstract void onAdShowedFullScreenContent();
}
