/*
 * Holds the single Application instance and the logged-in user's profile. Each profile field is
 * cached in memory and persisted in default preferences under a key named after the field. Getters
 * reload from preferences whenever the cached value is null or empty, and setters write both the
 * preference and the field. The access token lives only in preferences and is reached through
 * static methods, which need onCreate to have set the instance.
 */
package com.pf.palmplanet.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.rallera.cplibrary.util.FileUtils;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.PreferenceUtils;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.request.RequestConfig;
import cn.rallera.cplibrary.util.system.KeyboardUtils;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.request.target.ViewTarget;
import com.pf.palmplanet.R;
import com.pf.palmplanet.model.mine.LoginBean;
import com.pf.palmplanet.ui.activity.login.LoginActivity;
import com.pf.palmplanet.ui.activity.login.SplashActivity;
import com.pf.palmplanet.util.PhoneUtil;
import com.pf.palmplanet.util.helper.UniMpLauncher;

@SuppressLint("Registered")
public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getContext and the static token methods see null before that.
     */
    private static BaseApplication instance;
    private AMapLocation aMapLocation;
    private String id;
    private String avatarUrl;
    public String localUniPath;
    private String nickName;
    private boolean bindWX;
    private String userName;
    private String userId;
    private String individualResume;
    private String action;
    private String email;
    private String storeId;
    private String infoCount;
    private String phoneNumber;

    public static BaseApplication getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Per-package directory under the sdcard path, for example "<sdcard><package>_uni",
        // published for other code to read.
        localUniPath = FileUtils.getSdcardPath()+ KeyboardUtils.getPackageName(instance)+"_uni";
        ViewTarget.setTagId(R.id.glide_tag);
        LogUtils.setDebugEnabled(false);
        RequestConfig.showLog = true;
        // The mini-program runtime is started only once the user has accepted the protocol.
        if (SplashActivity.isAgreeProtocol(instance)){
            UniMpLauncher.initUniMp(instance,()->{});
        }
    }


    /**
     * Reads the preference on every call and overwrites the cached field, so the field never
     * serves as a cache.
     */
    public boolean isBindWX() {
        return bindWX = PreferenceUtils.getBooleanDefault(this, "bindWX", false);
    }

    public String getNickName() {
        if (StringUtils.isEmptyOrNullString(nickName)) {
            nickName = PreferenceUtils.getDefaultString(this, "nickName");
        }
        return nickName;
    }

    /**
     * Fixed fallback latitude, independent of the stored location.
     */
    public double getDefaultLat() {
        return 31.230416;
    }

    public double getDefaultLng() {
        return 121.473701;
    }

    /**
     * An empty stored value is re-read from preferences on every call, because emptiness is what
     * triggers the load.
     */
    public String getId() {
        if (StringUtils.isEmptyOrNullString(id)) {
            id = PreferenceUtils.getDefaultString(this, "id");
        }
        return id;
    }


    public String getAction() {
        if (StringUtils.isEmptyOrNullString(action)) {
            action = PreferenceUtils.getDefaultString(this, "action");
        }
        return action;
    }

    public String getEmail() {
        if (StringUtils.isEmptyOrNullString(email)) {
            email = PreferenceUtils.getDefaultString(this, "email");
        }
        return email;
    }

    public String getStoreId() {
        if (StringUtils.isEmptyOrNullString(storeId)) {
            storeId = PreferenceUtils.getDefaultString(this, "storeId");
        }
        return storeId;
    }
    /**
     * Returns "0" when nothing is stored, which formatCount turns into "" so the badge is hidden.
     */
    public String getInfoCount() {
        if (StringUtils.isEmptyOrNullString(infoCount)) {
            infoCount = PreferenceUtils.getDefaultString(this, "infoCount");
        }
        return StringUtils.isEmptyOrNullString(infoCount)?"0":infoCount;
    }

    public void setBindWX(boolean bindWX) {
        PreferenceUtils.putDefault(this, "bindWX", bindWX);
        this.bindWX = bindWX;
    }

    public void setAction(String action) {
        PreferenceUtils.putDefault(this, "action", action);
        this.action = action;
    }

    public void setId(String id) {
        PreferenceUtils.putDefault(this, "id", id);
        this.id = id;
    }
    public void setEmail(String email) {
        PreferenceUtils.putDefault(this, "email", email);
        this.email = email;
    }
    public void setStoreId(String storeId) {
        PreferenceUtils.putDefault(this, "storeId", storeId);
        this.storeId = storeId;
    }
    public void setInfoCount(String infoCount) {
        PreferenceUtils.putDefault(this, "infoCount", infoCount);
        this.infoCount = infoCount;
    }
    public void setNickName(String nickName) {
        PreferenceUtils.putDefault(this, "nickName", nickName);
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        if (StringUtils.isEmptyOrNullString(avatarUrl)) {
            avatarUrl = PreferenceUtils.getDefaultString(this, "avatarUrl");
        }
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        PreferenceUtils.putDefault(this, "avatarUrl", avatarUrl);
        this.avatarUrl = avatarUrl;
    }

    /**
     * Static, with no memory cache: every login check in the app reads preferences here.
     */
    public static String getAccessToken() {
        return PreferenceUtils.getDefaultString(instance, "accessToken");
    }

    public static void setAccessToken(String accessToken) {
        PreferenceUtils.putDefault(instance, "accessToken", accessToken);
    }


    /**
     * Unlike the other getters, this one returns "" rather than null when nothing is stored.
     */
    public String getUserId_2() {
        if (StringUtils.isEmptyOrNullString(userId)) {
            userId = PreferenceUtils.getDefaultString(this, "userId");
        }
        return StringUtils.isEmptyOrNullString(userId) ? "" : userId;
    }

    public void setUserId(String userId) {
        PreferenceUtils.putDefault(this, "userId", userId);
        this.userId = userId;
    }

    public String getUserName() {//用户名
        if (StringUtils.isEmptyOrNullString(userName)) {
            userName = PreferenceUtils.getDefaultString(this, "userName");
        }
        return userName;
    }

    public void setUserName(String userName) {
        PreferenceUtils.putDefault(this, "userName", userName);
        this.userName = userName;
    }

    public String getIndividualResume() {
        if (StringUtils.isEmptyOrNullString(individualResume)) {
            individualResume = PreferenceUtils.getDefaultString(this, "individualResume");
        }
        return individualResume;
    }

    public String getPhoneNumber() {
        if (StringUtils.isEmptyOrNullString(phoneNumber)) {
            phoneNumber = PreferenceUtils.getDefaultString(this, "phoneNumber");
        }
        return phoneNumber;
    }
    public void setPhoneNumber(String phoneNumber) {
        PreferenceUtils.putDefault(this, "phoneNumber", phoneNumber);
        this.phoneNumber = phoneNumber;
    }

    /**
     * Prefers the user name, then the nickname, and finally the phone number formatted by
     * PhoneUtil.
     */
    public String getShowName(){//优先用户名
        String userName=this.getUserName();
        String nickName=this.getNickName();
        String phoneNum=this.getPhoneNumber();
        if (!StringUtils.isEmptyOrNullString(userName)){
            return userName;
        }else if (!StringUtils.isEmptyOrNullString(nickName)){
            return nickName;
        }else{
            return PhoneUtil.format(phoneNum);
        }
    }

    public void setIndividualResume(String individualResume) {
        PreferenceUtils.putDefault(this, "individualResume", individualResume);
        this.individualResume = individualResume;
    }

    /**
     * Same test as BaseActivity.isLoggedIn: the user counts as logged in while the stored token is
     * non-empty.
     */
    public boolean isLogin() {
        return !StringUtils.isEmptyOrNullString(getAccessToken());
    }

    public boolean isBackground() {
        return false;
    }

    /**
     * Kept only in memory, so it is null after a process restart until set again.
     */
    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation location) {
        this.aMapLocation = location;
    }

    /**
     * The removals go through the context argument, but the setters that follow write through this
     * instance and store "" or false again, so those keys end up present with empty values.
     * phoneNumber and infoCount are neither removed nor reset.
     */
    public void clearUserData(Context context){
        PreferenceUtils.removeDefault(context, "id");
        PreferenceUtils.removeDefault(context, "avatarUrl");
        PreferenceUtils.removeDefault(context, "nickName");
        PreferenceUtils.removeDefault(context, "bindWX");
        PreferenceUtils.removeDefault(context, "userName");
        PreferenceUtils.removeDefault(context, "accessToken");
        PreferenceUtils.removeDefault(context, "userId");
        PreferenceUtils.removeDefault(context, "individualResume");
        PreferenceUtils.removeDefault(context, "action");
        PreferenceUtils.removeDefault(context, "email");
        PreferenceUtils.removeDefault(context, "storeId");
        setAvatarUrl("");
        setNickName("");
        setBindWX(false);
        setUserName("");
        setAccessToken("");
        setUserId("");
        setIndividualResume("");
        setAction("");
        setStoreId("");
        setEmail("");
        setId("");
    }

    /**
     * Does nothing for a null bean or null data. Both id and userId receive data.getUserId(),
     * while email, storeId and infoCount are left as they were.
     */
    public void saveUserData(LoginBean loginBean){
        if (loginBean!=null && loginBean.getData()!=null){
            LoginBean.DataBean data = loginBean.getData();
            setId(data.getUserId());
            setAvatarUrl(data.getAvatarUrl());
            setNickName(data.getNickName());
            setBindWX(data.isBindWX());
            setUserName(data.getUserName());
            setAccessToken(data.getAccessToken());
            setUserId(data.getUserId());
            setIndividualResume(data.getIndividualResume());
            setPhoneNumber(data.getPhoneNumber());
            setAction(data.getAction());
        }
    }

    /**
     * When logged out it starts LoginActivity with the CODE type. The bottom slide pair is
     * requested after the forward animation set by startActivityWithAnimation, so it is the last
     * one requested.
     */
    public boolean hasLogin(BaseActivity mActivity) {
        if (!isLogin()) {
            Intent intent = new Intent();
            intent.putExtra("loginType", LoginActivity.LoginType.CODE);
            mActivity.startActivityWithAnimation(intent, LoginActivity.class);
            mActivity.overridePendingTransition(R.anim.ofg_bottom_in, R.anim.ofg_bottom_out);
            return false;
        }
        return true;

    }
}
