// Stand-in for XPopup 2.5.x's PhotoView (com.lxj.xpopup.photoview.PhotoView), written from the app's calls;
// replaces the unserved library. An ImageView that shows the picture; pinch-zoom is not reproduced.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
