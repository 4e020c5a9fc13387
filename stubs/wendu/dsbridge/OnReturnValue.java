// Stand-in for DSBridge (wendu.dsbridge), which no registry serves: receives the value a JavaScript
// function returned to DWebView.callHandler. Replaces wendu.dsbridge.OnReturnValue.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
