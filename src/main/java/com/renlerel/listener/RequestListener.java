package com.renlerel.listener;

/**
 * Result of a server request: a status code chosen by the request class and a message.
 */
public interface RequestListener {
    void onStatus(String status, String message);
}
