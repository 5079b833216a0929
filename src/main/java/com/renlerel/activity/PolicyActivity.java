/*
 * Shows a page in a WebView, with the toolbar title taken from the TITLE extra and the address
 * from the TYPE extra.
 */
package com.renlerel.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renlerel.R;
import com.renlerel.config.AppConfig;

/**
 * Opened from the drawer: shows the title handed under AppConfig.TITLE and loads the page whose
 * address is handed under AppConfig.TYPE.
 */
public class PolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(AppConfig.TITLE));
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webview);
        // The page address travels under AppConfig.TYPE, not under a dedicated key.
        webView.loadUrl(getIntent().getStringExtra(AppConfig.TYPE));
    }
}
