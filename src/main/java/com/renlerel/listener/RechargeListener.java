package com.renlerel.listener;

import com.renlerel.model.RechargeBean;

/**
 * Result of a recharge request. rechargeBean is null unless result is "RECHARGE".
 */
public interface RechargeListener {
    void onRecharge(String result, String message, RechargeBean rechargeBean);
}
