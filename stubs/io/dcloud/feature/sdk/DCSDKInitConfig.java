// Stand-in for the DCloud uni-app mini-program SDK's DCSDKInitConfig, written from the app's calls; replaces the
// SDK, which no registry serves. The options handed to DCUniMPSDK.initialize.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    public final boolean capsule;
    public final boolean enableBackground;

    private DCSDKInitConfig(Builder builder) {
        capsule = builder.capsule;
        enableBackground = builder.enableBackground;
    }

    public static class Builder {
        private boolean capsule = true;
        private boolean enableBackground;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
