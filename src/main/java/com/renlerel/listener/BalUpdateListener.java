package com.renlerel.listener;

import com.renlerel.appsession.SessionManager;
import com.renlerel.model.RechargeBean;

/**
 * Told when a balance may have changed. session and rechargeBean may be null.
 */
public interface BalUpdateListener {
    void onUpdate(SessionManager session, RechargeBean rechargeBean, String status, String message);
}
