/*
 * Stand-in for the banner-slider library: a slide whose image is loaded from a URL with Picasso.
 * Written for this project from the app's calls, not the library's code.
 */
package bannerslider.banners;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class RemoteBanner extends Banner {

    private static Picasso picasso;

    private final String url;

    public RemoteBanner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void display(ImageView imageView) {
        picasso(imageView.getContext()).load(url).into(imageView);
    }

    /** Own instance, so loading does not depend on Picasso's manifest provider being merged in. */
    private static synchronized Picasso picasso(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }
}
