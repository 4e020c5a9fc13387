// Stand-in for the DCloud uni-app mini-program SDK's UniModule (io.dcloud.feature.uniapp.common), written from the
// app's calls; replaces the SDK, which no registry serves. Base of a native module a mini-program calls; the host
// sets mUniSDKInstance to the mini-program calling it (null while none runs).
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public class UniModule {
    protected AbsSDKInstance mUniSDKInstance;
}
