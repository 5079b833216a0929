package com.renlerel.utils;

import android.content.Context;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renlerel.network.CustomVolleyRequestQueue;

/**
 * Loads remote images into views with Universal Image Loader, initialising it on first use. URLs
 * go where the app's requests go (see CustomVolleyRequestQueue.rewriteUrl).
 */
public class ImageUtil {
    public static final String TAG = "ImageUtil";

    /**
     * opts may be null for the loader's defaults (cached).
     */
    public static void displayImage(ImageView imageView, String url, DisplayImageOptions opts) {
        try {
            loader(imageView).displayImage(CustomVolleyRequestQueue.rewriteUrl(url), imageView, opts);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * For KYC pictures, which can change under the same URL: with opts null nothing is cached.
     */
    public static void displayImageKYC(ImageView imageView, String url, DisplayImageOptions opts) {
        try {
            if (opts == null) {
                opts = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
            }
            loader(imageView).displayImage(CustomVolleyRequestQueue.rewriteUrl(url), imageView, opts);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private static ImageLoader loader(ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            Context context = imageView.getContext().getApplicationContext();
            imageLoader.init(ImageLoaderConfiguration.createDefault(context != null ? context : imageView.getContext()));
        }
        return imageLoader;
    }
}
