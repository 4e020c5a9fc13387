// Stand-in for the DCloud uni-app mini-program SDK's AbsWXPayCallbackActivity, written from the app's calls;
// replaces the SDK, which no registry serves. The WeChat pay result screen: with no mini-program host to hand the
// result to, it only closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
