// Stand-in for the DCloud uni-app mini-program SDK's ICallBack (io.dcloud.common.DHInterface.ICallBack), written
// from the app's calls; replaces the SDK, which no registry serves.
package io.dcloud.common.DHInterface;

public interface ICallBack {
    Object onCallBack(int code, Object pArgs);
}
