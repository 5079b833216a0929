/*
 * Mutable holder of a notice's message and type, both "" until set. type has no getter and is read
 * through its field.
 */
package com.renlerel.model;

public class NoticeBean {
    public String message = "";
    public String type = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
