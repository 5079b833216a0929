/*
 * Stand-in for the banner-slider library: one slide of a BannerSlider. Written for this project from the
 * app's calls, not the library's code.
 */
package bannerslider.banners;

import android.widget.ImageView;

public abstract class Banner {

    /** Shows this banner in the slide's ImageView. */
    public abstract void display(ImageView imageView);
}
