// Stand-in for the AMap (Gaode) 3D map SDK's MapView (com.amap.api:3dmap), written from the app's calls; replaces
// the served jar, whose map engine is native code that does not run under Robolectric. A plain FrameLayout that
// holds its AMap; the lifecycle calls have nothing to start or stop.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
