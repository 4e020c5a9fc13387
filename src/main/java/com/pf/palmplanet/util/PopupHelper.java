package com.pf.palmplanet.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rallera.cplibrary.util.ScreenUtils2;
import cn.rallera.cplibrary.util.StringUtils;
import cn.rallera.cplibrary.util.dialog.BaseListDialog;
import cn.rallera.cplibrary.util.dialog.DialogBean;
import cn.rallera.cplibrary.util.DialogUtils;
import cn.rallera.cplibrary.util.dialog.ListDialog;
import cn.rallera.cplibrary.util.dialog.factory.DialogFactory;
import cn.rallera.cplibrary.util.photo.PhotoUtils;
import cn.rallera.cplibrary.util.video.VideoHelper;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.lxj.xpopup.util.XPopupUtils;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.common.PopMenu;
import com.pf.palmplanet.model.ShareBean;
import com.pf.palmplanet.model.hotel.PwindowSortBean;
import com.pf.palmplanet.model.mine.MessageAllCountBean;
import com.pf.palmplanet.model.mine.PLevelTaskDayBean;
import com.pf.palmplanet.model.shopmall.OrderButtonsBean;
import com.pf.palmplanet.net.api.PalmPlanetApi;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.ui.activity.destination.DntionEvaluateActivity;
import com.pf.palmplanet.ui.adapter.hotel.PwindowPriceAdapter;
import com.pf.palmplanet.widget.popup.BounceMenuPopup;
import com.pf.palmplanet.widget.popup.EvaluateImageViewerPopup;
import com.pf.palmplanet.widget.popup.MoreFunPopup;
import com.pf.palmplanet.widget.popup.OrderBubblePopup;
import com.pf.palmplanet.widget.popup.PLevelDayTaskPopup;
import com.pf.palmplanet.widget.popup.ProtocolPopup;
import com.pf.palmplanet.wxapi.WXApiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗工具类
 */
public class PopupHelper {
    /**
     * Bounce Menu
     */
    public static void showBounceMenu(BaseActivity activity, View v, int w) {
        // The popup is built and shown in one go, and nothing is returned, so the caller has no
        // handle with which to dismiss it.
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.o(false);
        builder.v(PopupAnimation.ScaleAlphaFromCenter);
        BasePopupView popupView = new BounceMenuPopup(activity, v, w);
        builder.d(popupView);
        popupView.J();
    }

    /**
     * 分享app
     */
    public static void shareApp(Context context) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("掌中星球");
        shareBean.setContent("星球在手 畅行无忧");
        shareBean.setUrl("https://www.pgyer.com/F2Dd");
        // This passes a null callback, which is allowed because showShareDialog checks cb for null
        // before each use.
        PopupHelper.showShareDialog(context, shareBean, null);
    }

    /**
     * 更多菜单（分享、删除）
     */
    public static void showMoreMenu(BaseActivity activity, View v, int dy, MenuItemListener listener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.z(ScreenUtils2.dip2px(activity, 68f));
        builder.t(dy);
        builder.x(PopupPosition.Bottom);
        builder.g(ScreenUtils2.dip2px(activity, 8f));
        builder.f(v);
        // The labels are passed in array order, so position 0 means "分享" and position 1 means
        // "删除". Reordering them changes what the listener receives.
        builder.a(new String[]{"分享", "删除"},
                null,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The listener is not null-checked, so callers must always pass one.
                        listener.onItemSelected(position);
                    }
                },
                R.layout.dialog_more,
                R.layout.item_dialog_more_make)
                .J();
    }

    /**
     * 大图浏览pop
     */
    public static void showEvaluateImages(DntionEvaluateActivity activity, ImageView imageView,
                                          int position, List<Object> urlList) {
        // A null or empty list shows a toast and returns before any popup is created.
        if (urlList == null || urlList.size() <= 0) {
            activity.showToast("无原图片");
            return;
        }
        EvaluateImageViewerPopup evaluateImageViewerPopup = new EvaluateImageViewerPopup(activity);
        evaluateImageViewerPopup.a0(imageView, position);
        evaluateImageViewerPopup.V(urlList);
        evaluateImageViewerPopup.Q(false);
        com.pf.palmplanet.R(true);
        evaluateImageViewerPopup.X(-1);
        evaluateImageViewerPopup.Z(-1);
        evaluateImageViewerPopup.Y(-1);
        evaluateImageViewerPopup.S(false);
        evaluateImageViewerPopup.U(Color.rgb(32, 36, 46));
        // 更新动画起始的View
        evaluateImageViewerPopup.b0(new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                popupView.f0(imageView);
            }
        });
        // 使用系统的Logo代替加载图
        evaluateImageViewerPopup.c0(new SmartGlideImageLoader(true, R.drawable.ic_launcher));
        evaluateImageViewerPopup.W(null);

        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.o(true);
        builder.w(XPopupUtils.v(activity));
        builder.d(evaluateImageViewerPopup);
        evaluateImageViewerPopup.J();
    }

    /**
     * 价格/星级筛选弹窗
     */
    public static Dialog createPriceDialog(BaseActivity activity, ActionCallback callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hotel_price, null);
        Dialog dialog = DialogUtils.createDialog(activity, true, view);
        // Both lists are created empty right here, so the size checks below always pass and each
        // grid starts with six placeholder entries.
        List<PwindowSortBean> prices = new ArrayList<>();
        List<PwindowSortBean> stars = new ArrayList<>();
        PwindowPriceAdapter priceAdapter = new PwindowPriceAdapter(activity, prices);
        PwindowPriceAdapter starAdapter = new PwindowPriceAdapter(activity, stars);
        if (prices.size() <= 0) {
            for (int i = 0; i < 6; i++) {
                prices.add(new PwindowSortBean("¥600 - 1000"));
            }
        }
        if (stars.size() <= 0) {
            for (int i = 0; i < 6; i++) {
                stars.add(new PwindowSortBean("三星/舒适"));
            }
        }

        RecyclerView priceRv = (RecyclerView) view.findViewById(R.id.rv_price);
        priceRv.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 3));
        priceRv.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This keeps a single selection: every entry is cleared first and then only the
                // tapped one is marked, so at most one price is selected.
                PwindowSortBean priceBean = prices.get(position);
                for (int i = 0; i < prices.size(); i++) {
                    prices.get(i).setSelected(false);
                }
                priceBean.setSelected(true);
                priceAdapter.notifyDataSetChanged();
            }
        });

        RecyclerView starRv = (RecyclerView) view.findViewById(R.id.rv_star);
        starRv.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 3));
        starRv.setAdapter(starAdapter);
        starAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The star grid uses the same single-selection rule as the price grid, applied to
                // its own list.
                PwindowSortBean starBean = stars.get(position);
                for (int i = 0; i < stars.size(); i++) {
                    stars.get(i).setSelected(false);
                }
                starBean.setSelected(true);
                starAdapter.notifyDataSetChanged();
            }
        });
        // The confirm button only closes the dialog. The selections stay on the beans in the two
        // lists.
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public static void showImageViewer(Context context, ImageView srcView, ArrayList<Object> urls, int position) {
        new XPopup.Builder(context)
                .e(srcView, position, urls, false, true, -1, -1, -1, true,
                        Color.rgb(32, 36, 46), new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                popupView.f0(srcView);
                            }
                        }, new SmartGlideImageLoader(true, ImageLoader.errorImage), null).J();
    }

    /**
     * 星球任务列表弹窗
     */
    public static void showDayTaskPopup(Activity context, String title, List<PLevelTaskDayBean.DataBean> mList) {
        // A null or empty task list shows nothing and returns silently.
        if (mList == null || mList.size() <= 0) {
            return;
        }

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.i(false);
        builder.h(false);
        // The width is the screen width minus 40dp. For example, a 1080px screen at density 3
        // gives 1080 - 120 = 960px.
        builder.z(ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dip2px(context, 40));
        builder.g(ScreenUtils2.dip2px(context, 12));
        BasePopupView popup = new PLevelDayTaskPopup(context, title, mList);
        builder.d(popup);
        popup.J();
    }

    /**
     * PopMenu
     */
    public static void showMoreFunPopupWithMargin(BaseActivity activity, View v, int leftMargin, int bottomMargin, PopMenu.MenuType[] menuItems) {
        // A null or empty menu type array, or one that yields no items, shows nothing.
        if (!(menuItems != null && menuItems.length > 0)) {
            return;
        }
        List<PopMenu.MenuItem> items = new PopMenu(menuItems).getItems();
        if (!(items != null && items.size() > 0)) {
            return;
        }
        PopMenu.MenuItem infoItem = null;
        // Only the first INFO item is found and given the unread count. Any later INFO items keep
        // their own count.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == PopMenu.MenuType.INFO) {
                infoItem = items.get(i);
                break;
            }
        }
        if (infoItem != null) {
            // 先获取消息数，再显示菜单
            DialogUtils.showProgress(activity, "");
            final PopMenu.MenuItem info = infoItem;
            PalmPlanetApi.getInstance().getMessageAllCount(new BaseSubscriber<MessageAllCountBean>(activity) {
                @Override
                protected void onSuccess(MessageAllCountBean data) {
                    // The count is written both to the menu item and to the app-wide value, so the
                    // two stay in step.
                    info.setCount(data.getData());
                    activity.getApp().setInfoCount(data.getData());
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    builder.z(ScreenUtils2.dip2px(activity, 121));
                    // The margins are given in dp and converted here. For example, a leftMargin of
                    // 10 at density 3 becomes 30px.
                    builder.t(ScreenUtils2.dip2px(activity, leftMargin));
                    builder.u(ScreenUtils2.dip2px(activity, bottomMargin));
                    builder.x(PopupPosition.Bottom);
                    builder.g(ScreenUtils2.dip2px(activity, 12));
                    builder.f(v);
                    BasePopupView popup = new MoreFunPopup(activity, items);
                    builder.d(popup);
                    popup.J();
                }
            });
        } else {
            // This branch builds the same popup as the success path above, just without waiting
            // for a count. Keep the two in step when changing sizes or offsets.
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.z(ScreenUtils2.dip2px(activity, 121));
            builder.t(ScreenUtils2.dip2px(activity, leftMargin));
            builder.u(ScreenUtils2.dip2px(activity, bottomMargin));
            builder.x(PopupPosition.Bottom);
            builder.g(ScreenUtils2.dip2px(activity, 12));
            builder.f(v);
            BasePopupView popup = new MoreFunPopup(activity, items);
            builder.d(popup);
            popup.J();
        }
    }

    /**
     * The bottom margin is fixed at 0.
     */
    public static void showMoreFunPopupWithXOffset(BaseActivity activity, View v, int leftMargin, PopMenu.MenuType[] menuItems) {
        showMoreFunPopupWithMargin(activity, v, leftMargin, 0, menuItems);
    }

    /**
     * Both margins are 0.
     */
    public static void showMoreFunPopupDefault(BaseActivity activity, View v, PopMenu.MenuType[] menuItems) {
        showMoreFunPopupWithXOffset(activity, v, 0, menuItems);
    }

    /**
     * showConfirm
     */
    public static void showConfirm(Context context, String title, String content, String confirmBtnStr, OnConfirmListener confirmListener) {
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.i(false);
        builder.h(false);
        // The cancel text is null here, so the layout's own cancel label is used and no cancel
        // listener is attached.
        builder.c(title, content, null, confirmBtnStr, confirmListener, null, true,
                R.layout.dialog_common_confirm)
                .J();
    }

    /**
     * 订单按钮气泡弹窗
     */
    public static void showOrderBubble(BaseActivity activity, View attachView, List<OrderButtonsBean> mOrderButtonsBeans, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // This returns quietly if there are no buttons or no view to anchor the bubble to.
        if (mOrderButtonsBeans == null || mOrderButtonsBeans.size() <= 0 || attachView == null) {
            return;
        }

        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.l(false);
        builder.o(true);
        // Both offsets are -5dp (-15px at density 3), which pulls the bubble 5dp back toward the
        // anchor on each axis.
        builder.u(-ScreenUtils2.dip2px(activity, 5));
        builder.t(-ScreenUtils2.dip2px(activity, 5));
        builder.f(attachView);
        builder.k(false);
        OrderBubblePopup orderBubblePopup = new OrderBubblePopup(activity, mOrderButtonsBeans, itemClickListener);
        orderBubblePopup.Q(-1);
        builder.d(orderBubblePopup);
        orderBubblePopup.J();
    }

    /**
     * 手机区号选择弹窗
     */
    public static Dialog createPhoneCodeDialog(BaseActivity activity, PhoneSelectListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_ex, null);
        Dialog dialog = DialogUtils.createDialog(activity, true, view);

        TextView tv86 = (TextView) view.findViewById(R.id.tv_86);
        TextView tv852 = (TextView) view.findViewById(R.id.tv_852);
        TextView tv853 = (TextView) view.findViewById(R.id.tv_853);
        TextView tv886 = (TextView) view.findViewById(R.id.tv_886);

        // Each row dismisses the dialog first and then hands on the code exactly as its TextView
        // displays it, so changing the layout text changes the value callers receive.
        view.findViewById(R.id.rl_86).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                listener.onPhoneSelected(tv86.getText().toString());
            }
        });
        view.findViewById(R.id.rl_852).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                listener.onPhoneSelected(tv852.getText().toString());
            }
        });
        view.findViewById(R.id.rl_853).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                listener.onPhoneSelected(tv853.getText().toString());
            }
        });
        view.findViewById(R.id.rl_886).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                listener.onPhoneSelected(tv886.getText().toString());
            }
        });

        return dialog;
    }

    /**
     * showProtocolPopup
     */
    public static void showProtocolPopup(BaseActivity activity, ProtocolCallback callback) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.i(false);
        builder.h(false);
        builder.g(ScreenUtils2.dip2px(activity, 14));
        BasePopupView popup = new ProtocolPopup(activity, callback);
        builder.d(popup);
        popup.J();
    }

    /**
     * 底部popup
     */
    public static void showBottomPopup(Activity context, View parentView, BasePopupView bpv) {
        // Unlike the other helpers, no J() call follows d(bpv) here, so showing the popup is left
        // to the caller. The width equals the full screen width.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.f(parentView);
        builder.v(PopupAnimation.NoAnimation);
        builder.x(PopupPosition.Bottom);
        builder.q(true);
        builder.p(false);
        builder.i(false);
        builder.m(true);
        builder.k(false);
        builder.A(true);
        builder.z(ScreenUtils2.getScreenWidth(context));
        builder.d(bpv);
    }

    public interface MenuItemListener {
        void onItemSelected(int which);
    }

    public interface PhoneSelectListener {
        void onPhoneSelected(String code);
    }

    public interface ProtocolCallback {
        void onAgree();

        void cancel();
    }

    public interface ActionCallback {
        void onAction();
    }

    /**
     * showShareDialog
     */
    public static void showShareDialog(Context context, ShareBean shareBean, ActionCallback cb) {
        // Share data that is null or has an empty title, content or url returns early. A toast
        // appears only when the context is a BaseActivity.
        if (shareBean == null || StringUtils.isAnyEmpty(shareBean.getTitle(), shareBean.getContent(), shareBean.getUrl())) {
            if (context instanceof BaseActivity) {
                ToastUtil.show("未获取分享信息");
            }
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        Dialog dialog = DialogUtils.createDialog(context, true, view);
        TextView wxFriendView = (TextView) view.findViewById(R.id.tv_wxFriend);
        TextView wxCircleView = (TextView) view.findViewById(R.id.tv_wxCircle);
        // The last argument to share is 0 for a friend and 1 for the timeline. The callback runs
        // after share is called and before the dialog closes.
        wxFriendView.setOnClickListener(v -> {
            WXApiManager.getInstance(context)
                    .share(shareBean.getUrl(), shareBean.getTitle(),
                            shareBean.getContent(), shareBean.getImageUrl(), 0);
            if (cb != null) {
                cb.onAction();
            }
            dialog.dismiss();
        });
        wxCircleView.setOnClickListener(v -> {
            WXApiManager.getInstance(context).share(shareBean.getUrl(), shareBean.getTitle(),
                    shareBean.getContent(), shareBean.getImageUrl(), 1);
            if (cb != null) {
                cb.onAction();
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public static void showConfirmWithButtons(Context context, String title, String content, String leftStr,
                                              String rightStr, OnCancelListener leftListener, OnConfirmListener rightListener) {
        // Empty or null labels fall back to "取消" and "确认".
        leftStr = StringUtils.isEmpty(leftStr)?"取消":leftStr;
        rightStr = StringUtils.isEmpty(rightStr)?"确认":rightStr;
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.i(false);
        builder.h(false);
        // The left listener is passed as the cancel action and the right one as the confirm
        // action.
        builder.c(title, content, leftStr, rightStr, rightListener, leftListener, false,
                R.layout.dialog_common_confirm)
                .J();
    }

    public static Dialog showPhotoPicker(DntionEvaluateActivity activity, VideoHelper videoHelper) {
        List<DialogBean> items = new ArrayList<>();
        items.add(new DialogBean("拍照"));
        items.add(new DialogBean("图库"));
        items.add(new DialogBean("拍摄"));
        items.add(new DialogBean("视频文件"));
        BaseListDialog.Builder builder = DialogFactory.BottomFactory.createListBuilder(activity, items);
        builder.setTextSize(15);
        builder.setItemHeight(40);
        builder.setCancelable(true);
        ListDialog dialog = builder.build();
        // The returned dialog is not shown here, so the caller must show it.
        return dialog.setOnItemClickListener(new BaseListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(ListDialog dialog, View view, int position) {
                // Items are told apart by their label text, so any change to a label above must be
                // repeated in the matching comparison below.
                DialogBean item = (DialogBean) items.get(position);
                if ("拍照".equals(item.getText())) {
                    PhotoUtils.takePhoto(activity, null);
                } else if ("图库".equals(item.getText())) {
                    PhotoUtils.openAlbum(activity, null);
                } else if ("拍摄".equals(item.getText())) {
                    videoHelper.selectVideo(activity, VideoHelper.VideoSource.camera);
                } else if ("视频文件".equals(item.getText())) {
                    videoHelper.selectVideo(activity, VideoHelper.VideoSource.album);
                }
            }

            @Override
            public void cancel() {
            }
        });
    }
}
