package com.renlerel.fancydialog;

/**
 * Button callback of FancyAlertDialogs; the dialog is dismissed right after it runs.
 */
public interface FancyAlertDialogListener {
    void OnClick();
}
