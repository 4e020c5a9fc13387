// Stand-in for Weex's WXSDKEngine (com.taobao.weex), written from the app's calls; replaces Weex, which ships
// inside the unserved uni-app mini-program SDK. registerModule records the native module classes by name.
package com.taobao.weex;

import com.taobao.weex.common.WXException;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<?>> modules = new HashMap<>();

    public static boolean registerModule(String moduleName, Class<?> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) throw new WXException("module name and class are required");
        // Only stored here, and a later name overwrites an earlier one; Weex also makes the module
        // callable from JavaScript.
        modules.put(moduleName, moduleClass);
        return true;
    }

    /** The module class registered under the name, or null. */
    public static Class<?> getModule(String moduleName) {
        return modules.get(moduleName);
    }
}
