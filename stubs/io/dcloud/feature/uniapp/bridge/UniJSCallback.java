// Stand-in for the DCloud uni-app mini-program SDK's UniJSCallback, written from the app's calls; replaces the
// SDK, which no registry serves. The mini-program's callback a module answers through.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
