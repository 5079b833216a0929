package com.renlerel.fancydialog;

/**
 * Whether FancyAlertDialogs shows its icon.
 */
public enum Icon {
    Visible, Gone
}
