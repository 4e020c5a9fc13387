// Stand-in for Weex's WXException (com.taobao.weex.common), written from the app's calls; replaces Weex, which
// ships inside the unserved uni-app mini-program SDK.
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
