/*
 * Shows one notification's title, body and time from the intent's string extras. A missing extra
 * leaves the text view empty. An image is loaded with Picasso only when an icon address is
 * present.
 */
package com.renlerel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renlerel.R;
import com.squareup.picasso.Picasso;

/**
 * Opened from a tapped notification, which hands the message's "title", "body", "time" and, for
 * data messages, "icon"; opened from the drawer or the home screen nothing is handed.
 */
public class NotificationsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.lbl_nav_notification);
        toolbar.setNavigationIcon(R.drawable.ic_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.body)).setText(getIntent().getStringExtra("body"));
        ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra("time"));
        // Null when the screen is not opened from a data-message notification.
        String icon = getIntent().getStringExtra("icon");
        // The image view is made visible and loaded only for a non-empty address; otherwise it is
        // left as the layout defines it.
        if (!TextUtils.isEmpty(icon)) {
            ImageView image = findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            Picasso.get().load(icon).into(image);
        }
    }
}
