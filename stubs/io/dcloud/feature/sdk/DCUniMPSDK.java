// Stand-in for the DCloud uni-app mini-program SDK's DCUniMPSDK (io.dcloud.feature.sdk), written from the app's
// calls; replaces the SDK, which no registry serves. This is not a mini-program host: it keeps what the app does
// with it so the calls have an effect that can be read. Releasing a .wgt package records it (app id, package
// path, and the version from the package's manifest.json) in the app's files folder; opening a released app shows
// its splash and records the app id, path and splash class (getLastOpened).
package io.dcloud.feature.sdk;

import android.content.Context;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK instance = new DCUniMPSDK();
    private static OpenedApp lastOpened;
    private Context context;

    public static DCUniMPSDK getInstance() {
        return instance;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        // Always reports success and ignores the config, while the SDK uses this callback to
        // report whether its mini-program runtime started.
        if (callback != null) callback.onInitFinished(true);
    }

    public boolean isInitialize() {
        return context != null;
    }

    private File record(String appId) {
        return new File(context.getFilesDir(), "unimp/" + appId + ".json");
    }

    /**
     * Reads the package's manifest.json and records it as released; the callback gets 1 on success, -1 if not
     * (no such package, no manifest, or the SDK not initialized).
     */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        // The package is only scanned for its manifest.json and never unpacked, while the SDK
        // extracts it into the mini-program's run folder.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgtPath))) {
            JSONObject manifest = null;
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null && manifest == null; ) {
                if (entry.getName().equals("manifest.json")) manifest = new JSONObject(read(zip));
            }
            if (manifest == null) throw new IllegalArgumentException("no manifest.json in " + wgtPath);
            JSONObject version = manifest.optJSONObject("version");
            JSONObject info = new JSONObject()
                    .put("path", wgtPath)
                    .put("appName", manifest.optString("name"))
                    .put("name", version == null ? "" : version.optString("name"))
                    .put("code", version == null ? "" : version.optString("code"));
            File file = record(appId);
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(info.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (callBack != null) callBack.onCallBack(1, null);
        } catch (Exception e) {
            if (callBack != null) callBack.onCallBack(-1, e.getMessage());
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The record of the released app, or null (also while the SDK is not initialized: it knows no apps then). */
    private JSONObject released(String appId) {
        if (context == null) return null;
        try (InputStream in = new FileInputStream(record(appId))) {
            return new JSONObject(read(in));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isExistsApp(String appId) {
        return released(appId) != null;
    }

    /** {"name": version name, "code": version code} of the released package, or null if none was released. */
    public JSONObject getAppVersionInfo(String appId) {
        JSONObject info = released(appId);
        if (info == null) return null;
        try {
            return new JSONObject().put("name", info.optString("name")).put("code", info.opt("code"));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The path of the .wgt package released for the app, or null. */
    public String getReleasedWgtPath(String appId) {
        JSONObject info = released(appId);
        return info == null ? null : info.optString("path");
    }

    public void openUniMP(Context context, String appId, Class<? extends IDCUniMPAppSplashView> splashClass,
                          String redirectPath) throws Exception {
        JSONObject info = released(appId);
        if (info == null) throw new Exception("uni-app " + appId + " is not released");
        if (splashClass != null) {
            // The view is built and then dropped: it is never attached or closed with
            // onCloseSplash, while the SDK shows it until the mini-program is ready.
            splashClass.newInstance().getSplashView(context, appId, info.optString("name"), info.optString("appName"));
        }
        // Only recorded: nothing is launched, while the SDK starts the mini-program in its own
        // activity, at redirectPath when one is given.
        lastOpened = new OpenedApp(appId, redirectPath, splashClass);
    }

    /** The last mini-program opened with openUniMP, or null. */
    public static OpenedApp getLastOpened() {
        return lastOpened;
    }

    public static class OpenedApp {
        public final String appId;
        public final String path;
        public final Class<? extends IDCUniMPAppSplashView> splashClass;

        OpenedApp(String appId, String path, Class<? extends IDCUniMPAppSplashView> splashClass) {
            this.appId = appId;
            this.path = path;
            this.splashClass = splashClass;
        }
    }
}
