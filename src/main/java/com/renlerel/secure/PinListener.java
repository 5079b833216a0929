package com.renlerel.secure;

import com.renlerel.appsession.SessionManager;
import com.renlerel.model.RechargeBean;

/**
 * Told when the transaction PIN screen finishes. session and rechargeBean may be null.
 */
public interface PinListener {
    void PinAuth(SessionManager session, String status, String message, RechargeBean rechargeBean);
}
