package com.renlerel.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the drawer and the home screen; its screen is not part of this project's jobs. */
public class NotificationsActivity extends AppCompatActivity {
}
