/*
 * Shows a short, centred toast with a custom one-line layout. One Toast instance is kept in a
 * static field and reused, so each call replaces that toast's content view before showing it.
 */
package cn.rallera.cplibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.rallera.cplibrary.R;

public class ToastUtils {

    /**
     * Created from the context of the first call and kept for as long as the class is loaded.
     */
    private static Toast toast;

    public static void show(Context context, String text) {
        showToast1(context, text);
    }
    private static void showToast1(Context context, String text) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated anew on each call and must contain a TextView with the id
        // tv_toast1.
        View view = inflater.inflate(R.layout.cp_toast_one_word,null);

        TextView toastTextView = (TextView)view.findViewById(R.id.tv_toast1);
        toastTextView.setText(text);
        toastTextView.setGravity(Gravity.CENTER);
        if(toast == null){
            toast = new Toast(context);
        }
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
