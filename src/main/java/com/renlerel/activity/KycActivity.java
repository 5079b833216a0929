package com.renlerel.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the drawer; its screen is not part of this project's jobs. */
public class KycActivity extends AppCompatActivity {
}
