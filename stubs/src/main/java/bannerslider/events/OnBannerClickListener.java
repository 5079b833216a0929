/*
 * Stand-in for the banner-slider library: tap callback of a BannerSlider. Written for this project from
 * the app's calls, not the library's code.
 */
package bannerslider.events;

public interface OnBannerClickListener {
    void onClick(int position);
}
