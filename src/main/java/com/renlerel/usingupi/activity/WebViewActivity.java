package com.renlerel.usingupi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renlerel.config.AppConfig;

/**
 * Shows the URL handed under AppConfig.TYPE and returns RESULT_OK to its caller on back. A URL the
 * WebView cannot show (upi://, intent:, ...) goes to an app that handles it when one is installed,
 * and this screen returns once that app does; with no such app it returns at once.
 */
public class WebViewActivity extends AppCompatActivity {

    public static final String TAG = "WebViewActivity";
    public static final int APP_REQUEST = 4401;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return openOutside(request.getUrl().toString());
                }
            });
            String url = getIntent().getStringExtra(AppConfig.TYPE);
            if (url == null) {
                close();
            } else if (!openOutside(url)) {
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(TAG);
            FirebaseCrashlytics.getInstance().recordException(e);
            close();
        }
    }

    /** Returns false for http(s) URLs, which the WebView shows itself. */
    private boolean openOutside(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, APP_REQUEST);
        } else {
            close();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APP_REQUEST) {
            close();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        setResult(RESULT_OK);
        finish();
    }
}
