package com.renlerel.usingupi.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the home screen; its screen is not part of this project's jobs. */
public class UsingUPIYesBankActivity extends AppCompatActivity {
}
