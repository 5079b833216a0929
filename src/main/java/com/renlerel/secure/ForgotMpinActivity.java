package com.renlerel.secure;

import androidx.appcompat.app.AppCompatActivity;

/** Opened by CustomActivity when a PIN must be created; its screen is not part of this project's jobs. */
public class ForgotMpinActivity extends AppCompatActivity {
}
