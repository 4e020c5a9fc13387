// Stand-in for the DCloud uni-app mini-program SDK's AbsSDKInstance (io.dcloud.feature.uniapp), written from the
// app's calls (UniModule.mUniSDKInstance.getContext()); replaces the SDK, which no registry serves. The running
// mini-program a module is called from, with the context it runs in.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class AbsSDKInstance {
    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
