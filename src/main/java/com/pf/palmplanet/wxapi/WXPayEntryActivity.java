/*
 * Receives WeChat payment results; all handling comes from AbsWXPayCallbackActivity.
 */
package com.pf.palmplanet.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
