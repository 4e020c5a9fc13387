// Stand-in for the DCloud uni-app mini-program SDK's IDCUniMPAppSplashView, written from the app's calls;
// replaces the SDK, which no registry serves. The splash shown while a mini-program opens.
package io.dcloud.feature.sdk.Interface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IDCUniMPAppSplashView {
    View getSplashView(Context context, String appId, String appVersion, String appName);

    void onCloseSplash(ViewGroup parent);
}
