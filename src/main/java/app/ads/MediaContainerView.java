/*
 * A FrameLayout built from a Context. It offers setters for an image scale type and for media
 * content.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adsdk.MediaData;

public final class MediaContainerView extends FrameLayout {
    public MediaContainerView(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(MediaData mediaContent) {
    }
}
