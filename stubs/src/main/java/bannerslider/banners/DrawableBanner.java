/*
 * Stand-in for the banner-slider library: a slide showing a drawable resource. Written for this project
 * from the app's calls, not the library's code.
 */
package bannerslider.banners;

import android.widget.ImageView;

public class DrawableBanner extends Banner {

    private final int drawableRes;

    public DrawableBanner(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public void display(ImageView imageView) {
        imageView.setImageResource(drawableRes);
    }
}
