// Stand-in for DSBridge (wendu.dsbridge), which no registry serves: a WebView through which the page
// calls the @JavascriptInterface methods of objects registered with addJavascriptObject, as
// window._dsbridge.call("namespace.method", JSON.stringify({data: arg, _dscbstub: "callbackName"}))
// (the reply is {"code":0,"data":result}; a method taking a CompletionHandler answers later by calling
// window[callbackName](value)), and through which Java calls page functions (callHandler).
// Replaces wendu.dsbridge.DWebView.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return dispatch(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** Registers object's @JavascriptInterface methods under namespace (null: no prefix). */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** Runs a call from the page: "namespace.method" with {"data": arg, "_dscbstub": callback}. */
    String dispatch(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            int dot = methodName.lastIndexOf('.');
            Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
            Object arg = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            result.put("code", -1);
            if (target == null) return result.toString();
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    method.invoke(target, arg, new JsCallback(callback));
                    result.put("code", 0);
                } else if (types.length == 1) {
                    result.put("code", 0).put("data", method.invoke(target, arg));
                } else if (types.length == 0) {
                    result.put("code", 0).put("data", method.invoke(target));
                } else {
                    continue;
                }
                break;
            }
        } catch (Exception e) {
            android.util.Log.e("DWebView", "call " + methodName + " failed", e);
        }
        return result.toString();
    }

    private class JsCallback implements CompletionHandler<Object> {
        private final String callback;

        JsCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean last) {
            if (callback == null) return;
            String args = value == null ? "[]" : new JSONArray().put(JSONObject.wrap(value)).toString();
            String js = "(function(){var f=window['" + callback + "'];if(f){f.apply(null," + args + ");"
                    + (last ? "delete window['" + callback + "'];" : "") + "}})()";
            mainHandler.post(() -> evaluateJavascript(js, null));
        }
    }

    /** Calls the page's global function method(args...) and hands its result to handler. */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONArray array = new JSONArray();
        for (Object arg : args == null ? new Object[0] : args) array.put(JSONObject.wrap(arg));
        // Calls a global window function by name, while DSBridge calls the handlers the page
        // registered with dsBridge.register.
        String js = "(function(){var f=window['" + method + "'];return typeof f==='function'?f.apply(null," + array + "):null})()";
        mainHandler.post(() -> evaluateJavascript(js, value -> {
            if (handler == null) return;
            Object result = value;
            try {
                result = value == null ? null : new JSONTokener(value).nextValue();
            } catch (JSONException ignored) {
            }
            handler.onValue((T) (result == JSONObject.NULL ? null : result));
        }));
    }
}
