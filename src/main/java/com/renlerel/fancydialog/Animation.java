package com.renlerel.fancydialog;

/**
 * How FancyAlertDialogs appears: POP grows the dialog from the middle.
 */
public enum Animation {
    POP
}
