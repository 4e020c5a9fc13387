// Stand-in for the DCloud uni-app mini-program SDK's UniJSMethod annotation, written from the app's calls;
// replaces the SDK, which no registry serves. Marks a module method a mini-program may call.
package io.dcloud.feature.uniapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UniJSMethod {
    boolean uiThread() default true;
}
