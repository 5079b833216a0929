package com.renlerel.utils;

import com.renlerel.model.BannerBean;
import com.renlerel.model.ClareMsgBean;
import com.renlerel.model.NoticeBean;
import com.renlerel.model.OperatorBean;
import com.renlerel.model.ProviderTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data loaded from the server and shared by all screens. Never null; empty until loaded.
 */
public class Constant {
    public static List<BannerBean> BANNER = new ArrayList<>();
    public static List<NoticeBean> NOTICES = new ArrayList<>();
    public static ClareMsgBean CLAREMSG = new ClareMsgBean();
    public static List<OperatorBean> OPERATORS = new ArrayList<>();
    public static List<ProviderTypeBean> PROVIDERTYPES = new ArrayList<>();
}
