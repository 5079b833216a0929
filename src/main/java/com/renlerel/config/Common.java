package com.renlerel.config;

import android.content.Context;

import com.renlerel.model.ProviderTypeBean;
import com.renlerel.utils.Constant;

/**
 * Helpers shared by the screens.
 */
public class Common {
    public Context CONTEXT;

    public Common(Context context) {
        CONTEXT = context;
    }

    /**
     * "true" when the provider type (matched by name, ignoring case) in Constant.PROVIDERTYPES
     * asks for the PIN, else "false", also when the type is not loaded.
     */
    public static String getEnablePinCode(String providerType) {
        for (ProviderTypeBean bean : Constant.PROVIDERTYPES) {
            if (bean.getName().equalsIgnoreCase(providerType)) {
                return "true".equalsIgnoreCase(bean.getEnablepincode()) ? "true" : "false";
            }
        }
        return "false";
    }
}
