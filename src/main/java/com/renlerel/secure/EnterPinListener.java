package com.renlerel.secure;

/**
 * Receives the PIN the user entered, with the verification response and message.
 */
public interface EnterPinListener {
    void currentPin(String pin, String response, String message);
}
