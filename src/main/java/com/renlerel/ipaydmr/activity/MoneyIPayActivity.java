package com.renlerel.ipaydmr.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the home screen; its screen is not part of this project's jobs. */
public class MoneyIPayActivity extends AppCompatActivity {
}
