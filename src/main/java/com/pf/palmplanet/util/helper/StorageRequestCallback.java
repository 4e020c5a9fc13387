/*
 * Timer listener that UpdateCheckCallback uses to open the mini program when the countdown
 * finishes. It takes the host activity, appId and path from that callback and adds the current
 * access token as a "token" parameter; ticks are ignored.
 */
package com.pf.palmplanet.util.helper;

import cn.rallera.cplibrary.util.timer.CountDownListener;

import com.pf.palmplanet.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

class StorageRequestCallback implements CountDownListener {

    final UpdateCheckCallback updateCheckCallback;

    StorageRequestCallback(UpdateCheckCallback callback) {
        updateCheckCallback = callback;
    }

    @Override
    public void onFinish() {
        Map<String, String> params = new HashMap<>();
        params.put("token", BaseApplication.getAccessToken());
        UniMpLauncher.openMiniProgram(updateCheckCallback.hostActivity, updateCheckCallback.appId,
                updateCheckCallback.path, params);
    }

    @Override
    public void onTick(int percent) {

    }
}
