/*
 * Holds the WeChat app ID shared by WXApiManager and WXEntryActivity.
 */
package com.pf.palmplanet.wxapi;

public class WXConstants {

    public static String APP_ID = "YOUR_WECHAT_APP_ID";
}
