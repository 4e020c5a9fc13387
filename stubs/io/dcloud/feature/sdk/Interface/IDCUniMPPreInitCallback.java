// Stand-in for the DCloud uni-app mini-program SDK's IDCUniMPPreInitCallback, written from the app's calls;
// replaces the SDK, which no registry serves.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
