/*
 * Subscriber for the mini program update check. For each package in the response it compares the
 * installed version and the local wgt file with the server entry, and downloads any package that
 * does not match. If anything was downloaded, a CountDownTimer opens the app through
 * StorageRequestCallback when it finishes; otherwise the app opens at once.
 */
package com.pf.palmplanet.util.helper;

import cn.rallera.cplibrary.util.FileUtils;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.timer.CountDownTimer;

import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base.BaseApplication;
import com.pf.palmplanet.model.CheckMpUpdateBean;
import com.pf.palmplanet.base2.BaseSubscriber;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class UpdateCheckCallback extends BaseSubscriber<CheckMpUpdateBean> {

    final BaseActivity hostActivity;
    final String appId;
    final String path;

    /**
     * The first activity goes to BaseSubscriber; the second is the one used for wgt paths and the
     * launch.
     */
    UpdateCheckCallback(BaseActivity activity, BaseActivity hostActivity, String appId, String path) {
        super(activity);
        this.hostActivity = hostActivity;
        this.appId = appId;
        this.path = path;
    }

    @Override
    protected void onSuccess(CheckMpUpdateBean bean) {
        List<CheckMpUpdateBean.DataBean> data = bean.getData();
        // A null list stops here and nothing is opened.
        if (data == null) {
            return;
        }
        boolean needUpdate = false;
        for (int i = 0; i < data.size(); i++) {
            CheckMpUpdateBean.DataBean dataBean = data.get(i);
            String uuuId = dataBean.getUuuId();
            //4.1 更新包是否已安装
            JSONObject appVersionInfo = DCUniMPSDK.getInstance().getAppVersionInfo(uuuId);
            //4.2 更新包是否已下载
            String absolutePath = UniMpLauncher.getWgtPath(hostActivity, uuuId);

            LogUtils.info("", "uni info=" + appVersionInfo + ",absolutePath=" + absolutePath);
            // optInt returns 0 when "code" is absent. For example, installed code 3 against server
            // code 4, or a missing wgt file, starts a download for that id.
            if (appVersionInfo == null ||
                    appVersionInfo.optInt("code") != dataBean.getMpVersionCode()
                    || !FileUtils.fileExists(absolutePath)) {
                //未安装或未升级，或版本号不一致时去下载
                needUpdate = true;
                UniMpLauncher.downloadWgt(hostActivity, dataBean.getUrl(), uuuId);
            }
        }
        if (needUpdate) {
            // The downloads started above run asynchronously and are not awaited; the open happens
            // when this timer finishes.
            new CountDownTimer(new StorageRequestCallback(this),
                    0,
                    1000, 2)
                    .start();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", BaseApplication.getAccessToken());
        UniMpLauncher.openMiniProgram(hostActivity, appId, path, params);
    }
}
