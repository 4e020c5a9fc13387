/*
 * Builds the placeholder view a StateLayout shows when a screen has nothing to display, choosing
 * its picture and default text from an EmptyType. A caller either passes a StateLayout, which
 * receives the new view at once, or passes null and places the returned view itself. Only the
 * network and server error types make the whole placeholder clickable and route taps to a
 * RetryListener. The other types show a picture and text only. showContent switches the same
 * layout back to its real content.
 */
package com.pf.palmplanet.util;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;

public class EmptyStateHelper {

    /**
     * Only the first three constants get a retry tap handler in buildEmptyView; every other
     * constant yields a placeholder that ignores taps.
     */
    public enum EmptyType {

        /**
         * 1 无网络
         */
        TYPE_NO_NET,

        /**
         * 2 请求超时或服务器失联
         */
        TYPE_TIME_OUT,

        /**
         * 3 服务器异常
         */
        TYPE_BAD_SERVER,

        /**
         * 4 当前暂无内容
         */
        TYPE_OTHER,

        /**
         * 5 当前暂无收藏
         */
        TYPE_COLLECT,

        /**
         * 6 未找到您要的内容
         */
        TYPE_SEARCH,

        /**
         * 7 当前暂无订单
         */
        TYPE_ORDER,

        /**
         * 8 暂无消息
         */
        TYPE_INFO

    }

    /**
     * 显示内容布局
     */
    public static void showContent(StateLayout layout) {
        layout.showContent();
    }

    /**
     * Passes a null message, so the placeholder always shows the default text for the chosen type.
     */
    public static View showEmptyView(BaseActivity activity, final StateLayout layout, EmptyType type, final RetryListener listener) {
        return buildEmptyView(activity, layout, type, null,listener);
    }

    /**
     * 显示空布局
     *
     * @param activity 上下文
     * @param layout   空布局挂载layout
     * @param type     空布局类型
     * @param message 提示语，为空时使用类型默认提示语
     * @param listener 点击重试事件
     */
    public static View buildEmptyView(BaseActivity activity, final StateLayout layout, EmptyType type, String message,final RetryListener listener) {
        // Inflated with no parent, so every call makes a fresh, unattached view; nothing is reused
        // between calls.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.include_empty, null);
        View rootView = emptyView.findViewById(R.id.root);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        TextView tv_empty1 = emptyView.findViewById(R.id.tv_empty1);
        Button btn_empty = emptyView.findViewById(R.id.btn_empty);

        // The button is always hidden; retry, where offered, is bound to the root view instead.
        btn_empty.setVisibility(View.GONE);
        // Every enum constant sets this text below, so the default branch is never reached with a
        // real type. A null type makes the switch itself throw, so callers must always pass one.
        String empty_text = "";
        switch (type) {
            //1 无网络
            case TYPE_NO_NET:
                iv_empty.setImageResource(R.drawable.empty_no_network);
                empty_text = "网络开小差了，请稍等候重新连接～";
                // With a null listener the root gets no click handler here, so a network-error
                // placeholder still shows but does nothing when tapped.
                if (listener != null){
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(listener)){
                                listener.onRetry();
                            }
                        }
                    });
                }
                break;
            //2 请求超时或服务器失联
            case TYPE_TIME_OUT:
                iv_empty.setImageResource(R.drawable.empty_no_network);
                empty_text = "糟糕，服务器失联了~";
                if (listener != null){
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(listener)) {
                                listener.onRetry();
                            }
                        }
                    });
                }
                break;
            //3 服务器异常
            case TYPE_BAD_SERVER:
                iv_empty.setImageResource(R.drawable.empty_no_network);
                empty_text = "糟糕，服务器失联了~.";
                if (listener != null){
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(listener)){
                                listener.onRetry();
                            }
                        }
                    });
                }
                break;
            //5 当前暂无收藏
            case TYPE_COLLECT:
                iv_empty.setImageResource(R.drawable.empty_collect);
                empty_text = "当前暂无收藏内容～";
                break;
            //6 未找到您要的内容
            case TYPE_SEARCH:
                iv_empty.setImageResource(R.drawable.empty_search);
                empty_text = "未找到您要的内容～";
                break;
            //7 当前暂无订单
            case TYPE_ORDER:
                iv_empty.setImageResource(R.drawable.empty_order);
                empty_text = "当前暂无更多订单～";
                break;
            //8 暂无消息
            case TYPE_INFO:
                iv_empty.setImageResource(R.drawable.empty_info);
                empty_text = "没有更多消息～";
                break;
            //4 当前暂无内容
            case TYPE_OTHER:
                iv_empty.setImageResource(R.drawable.empty_com);
                empty_text = "当前暂无内容～";
                break;
            default:
                break;
        }
        // A non-empty message replaces the type's text. For example, TYPE_ORDER with message
        // "加载失败" shows "加载失败", while TYPE_ORDER with null shows "当前暂无更多订单～".
        tv_empty.setText(StringUtils.isEmptyOrNullString(message)?empty_text:message);
        // The second text line is always cleared, so only tv_empty carries text.
        tv_empty1.setText("");
        // A null layout is allowed: the view is only returned, and attaching it is then up to the
        // caller.
        if (layout != null) {
            layout.showEmptyView(emptyView);
        }

        return emptyView;
    }

    /**
     * Called from the placeholder's root click handler for the error types that get one.
     */
    public interface RetryListener {
        void onRetry();
    }

}
