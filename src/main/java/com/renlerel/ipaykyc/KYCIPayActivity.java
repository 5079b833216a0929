package com.renlerel.ipaykyc;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the home screen; its screen is not part of this project's jobs. */
public class KYCIPayActivity extends AppCompatActivity {
}
