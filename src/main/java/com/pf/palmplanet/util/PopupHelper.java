/*
 * Static helpers that build and show the app's dialogs and popups. Most methods configure an
 * XPopup.Builder, hand it a custom or built-in popup and show it; a few inflate a layout into a
 * Dialog through DialogUtils instead. The class keeps no state between calls, and results come
 * back through the small callback interfaces declared here or through XPopup listeners.
 * showMoreFunPopupDefault and showMoreFunPopupWithXOffset funnel into showMoreFunPopupWithMargin,
 * which may fetch a message count before showing the menu. shareApp feeds a fixed ShareBean into
 * showShareDialog.
 */
package com.pf.palmplanet.util;

import cn.rallera.cplibrary.util.ProgressDialog2;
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
import cn.rallera.cplibrary.util.ToastUtils;
import cn.rallera.cplibrary.util.dialog.BaseListDialog;
import cn.rallera.cplibrary.util.dialog.DialogBean;
import cn.rallera.cplibrary.util.DialogUtils;
import cn.rallera.cplibrary.util.dialog.ListDialog;
import cn.rallera.cplibrary.util.dialog.factory.DialogFactory;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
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
import com.pf.palmplanet.model.dnation.PopupDnationFoodSortBean;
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
        // isDestroyOnDismiss(false) keeps the popup's view after dismissal. asCustom attaches the
        // builder's settings to the popup, which is then shown directly.
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(false);
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        BasePopupView popupView = new BounceMenuPopup(activity, v, w);
        builder.asCustom(popupView);
        popupView.show();
    }

    /**
     * 分享app
     */
    public static void shareApp(Context context) {
        // showShareDialog only needs a non-empty title, content and URL, so no image URL is set
        // here; null means no callback runs after sharing.
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("掌中星球");
        shareBean.setContent("星球在手 畅行无忧");
        shareBean.setUrl("https://www.pgyer.com/F2Dd");
        PopupHelper.showShareDialog(context, shareBean, null);
    }

    /**
     * 更多菜单（分享、删除）
     */
    public static void showMoreMenu(BaseActivity activity, View v, int dy, MenuItemListener listener) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Width 68dp and corner radius 8dp are converted to pixels; dy is applied as offsetX, a
        // horizontal shift.
        builder.popupWidth(ScreenUtils2.dip2px(activity, 68f));
        builder.offsetX(dy);
        builder.popupPosition(PopupPosition.Bottom);
        builder.borderRadius(ScreenUtils2.dip2px(activity, 8f));
        builder.atView(v);
        // The item order fixes the positions passed to listener: 0 for the first entry, 1 for the
        // second. The null argument sets no icons.
        builder.asAttachList(new String[]{"分享", "删除"},
                null,
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        listener.onItemSelected(position);
                    }
                },
                R.layout.dialog_more,
                R.layout.item_dialog_more_make)
                .show();
    }

    /**
     * 大图浏览pop
     */
    public static void showEvaluateImages(DntionEvaluateActivity activity, ImageView imageView,
                                          int position, List<Object> urlList) {
        // A null or empty list shows a toast and returns before any popup is built, so the viewer
        // never gets an empty list.
        if (urlList == null || urlList.size() <= 0) {
            activity.showToast("无原图片");
            return;
        }
        EvaluateImageViewerPopup evaluateImageViewerPopup = new EvaluateImageViewerPopup(activity);
        evaluateImageViewerPopup.setSrcView(imageView, position);
        evaluateImageViewerPopup.setImageUrls(urlList);
        evaluateImageViewerPopup.isInfinite(false);
        evaluateImageViewerPopup.isShowIndicator(true);
        evaluateImageViewerPopup.setPlaceholderColor(-1);
        evaluateImageViewerPopup.setPlaceholderStrokeColor(-1);
        evaluateImageViewerPopup.setPlaceholderRadius(-1);
        evaluateImageViewerPopup.isShowPlaceholder(false);
        evaluateImageViewerPopup.setBgColor(Color.rgb(32, 36, 46));
        // 更新动画起始的View
        evaluateImageViewerPopup.setSrcViewUpdateListener(new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                // Every page maps back to the same imageView, so closing from any page animates
                // toward the tapped thumbnail whatever the current position.
                popupView.updateSrcView(imageView);
            }
        });
        // 使用系统的Logo代替加载图
        evaluateImageViewerPopup.setXPopupImageLoader(new SmartGlideImageLoader(true, R.drawable.ic_launcher));
        evaluateImageViewerPopup.setLongPressListener(null);

        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.isDestroyOnDismiss(true);
        // Full screen height lets the viewer cover the screen; isDestroyOnDismiss(true) frees it
        // after closing, unlike the bounce menu.
        builder.popupHeight(XPopupUtils.getScreenHeight(activity));
        builder.asCustom(evaluateImageViewerPopup);
        evaluateImageViewerPopup.show();
    }

    /**
     * 价格/星级筛选弹窗
     */
    public static Dialog createPriceDialog(BaseActivity activity, ActionCallback callback) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hotel_price, null);
        Dialog dialog = DialogUtils.createDialog(activity, true, view);
        List<PopupDnationFoodSortBean> prices = new ArrayList<>();
        List<PopupDnationFoodSortBean> stars = new ArrayList<>();
        PwindowPriceAdapter priceAdapter = new PwindowPriceAdapter(activity, prices);
        PwindowPriceAdapter starAdapter = new PwindowPriceAdapter(activity, stars);
        // Both lists are created empty just above, so these checks always pass and each grid gets
        // six identical entries.
        if (prices.size() <= 0) {
            for (int i = 0; i < 6; i++) {
                prices.add(new PopupDnationFoodSortBean("¥600 - 1000"));
            }
        }
        if (stars.size() <= 0) {
            for (int i = 0; i < 6; i++) {
                stars.add(new PopupDnationFoodSortBean("三星/舒适"));
            }
        }

        RecyclerView priceRv = (RecyclerView) view.findViewById(R.id.rv_price);
        // Three columns, so six entries form two rows.
        priceRv.setLayoutManager(new ScrollEnabledGridLayoutManager(activity, 3));
        priceRv.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every entry is cleared before the tapped one is marked, and
                // notifyDataSetChanged redraws the whole grid. Example: tapping position 2 after
                // position 0 leaves only index 2 selected.
                PopupDnationFoodSortBean priceBean = prices.get(position);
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
                // Same single-choice rule as the price grid, applied to the star list alone, so
                // one price and one star can be selected at once.
                PopupDnationFoodSortBean starBean = stars.get(position);
                for (int i = 0; i < stars.size(); i++) {
                    stars.get(i).setSelected(false);
                }
                starBean.setSelected(true);
                starAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Returned unshown; the caller must call show().
        return dialog;
    }

    public static void showImageViewer(Context context, ImageView srcView, ArrayList<Object> urls, int position) {
        // Uses XPopup's built-in viewer, configured positionally, with the same background colour
        // as showEvaluateImages and a Glide loader that falls back to ImageLoader.errorRes.
        new XPopup.Builder(context)
                .asImageViewer(srcView, position, urls, false, true, -1, -1, -1, true,
                        Color.rgb(32, 36, 46), new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // Updating to srcView on each page change keeps the close
                                // animation aimed at the tapped view.
                                popupView.updateSrcView(srcView);
                            }
                        }, new SmartGlideImageLoader(true, ImageLoader.errorRes), null).show();
    }

    /**
     * 星球任务列表弹窗
     */
    public static void showDayTaskPopup(Activity context, String title, List<PLevelTaskDayBean.DataBean> mList) {
        // Nothing is shown for a null or empty task list.
        if (mList == null || mList.size() <= 0) {
            return;
        }

        XPopup.Builder builder = new XPopup.Builder(context);
        // With outside touches and the back key both ignored, only the popup's own views or code
        // can close it.
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        // Width is the screen width less 40dp; at 3 px per dp on a 1080px-wide screen that gives
        // 1080 - 120 = 960px.
        builder.popupWidth(ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dip2px(context, 40));
        builder.borderRadius(ScreenUtils2.dip2px(context, 12));
        BasePopupView popup = new PLevelDayTaskPopup(context, title, mList);
        builder.asCustom(popup);
        popup.show();
    }

    /**
     * PopMenu
     */
    public static void showMoreFunPopupWithMargin(BaseActivity activity, View v, int leftMargin, int bottomMargin, PopMenu.MenuType[] menuItems) {
        // Returns without showing anything when no menu types are given or PopMenu maps them to no
        // items.
        if (!(menuItems != null && menuItems.length > 0)) {
            return;
        }
        List<PopMenu.MenuItem> items = new PopMenu(menuItems).getMenuItems();
        if (!(items != null && items.size() > 0)) {
            return;
        }
        // Only the first INFO item is used; whether one exists decides if a network request comes
        // before the menu.
        PopMenu.MenuItem infoItem = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == PopMenu.MenuType.INFO) {
                infoItem = items.get(i);
                break;
            }
        }
        if (infoItem != null) {
            // 先获取消息数，再显示菜单
            ProgressDialog2.show(activity, "");
            // A final copy is needed because infoItem is reassigned above and so cannot be
            // captured by the anonymous subscriber.
            final PopMenu.MenuItem info = infoItem;
            PalmPlanetApi.getMessageCount().subscribe(new BaseSubscriber<MessageAllCountBean>(activity) {
                @Override
                protected void onSuccess(MessageAllCountBean data) {
                    // On success the count goes into both the INFO item's subtitle and the
                    // application object before the menu is built, so the menu shows the fresh
                    // count. On any other outcome this method shows no menu; that handling is left
                    // to BaseSubscriber.
                    info.setSubtitle(data.getData());
                    activity.getApp().setInfoCount(data.getData());
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    // leftMargin and bottomMargin are taken in dp and converted here. The 121dp
                    // width and 12dp corners are repeated in the else branch, so a layout change
                    // must be made in both places.
                    builder.popupWidth(ScreenUtils2.dip2px(activity, 121));
                    builder.offsetX(ScreenUtils2.dip2px(activity, leftMargin));
                    builder.offsetY(ScreenUtils2.dip2px(activity, bottomMargin));
                    builder.popupPosition(PopupPosition.Bottom);
                    builder.borderRadius(ScreenUtils2.dip2px(activity, 12));
                    builder.atView(v);
                    BasePopupView popup = new MoreFunPopup(activity, items);
                    builder.asCustom(popup);
                    popup.show();
                }
            });
        } else {
            // No INFO item: the same menu is shown at once, without a request.
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.popupWidth(ScreenUtils2.dip2px(activity, 121));
            builder.offsetX(ScreenUtils2.dip2px(activity, leftMargin));
            builder.offsetY(ScreenUtils2.dip2px(activity, bottomMargin));
            builder.popupPosition(PopupPosition.Bottom);
            builder.borderRadius(ScreenUtils2.dip2px(activity, 12));
            builder.atView(v);
            BasePopupView popup = new MoreFunPopup(activity, items);
            builder.asCustom(popup);
            popup.show();
        }
    }

    public static void showMoreFunPopupWithXOffset(BaseActivity activity, View v, int leftMargin, PopMenu.MenuType[] menuItems) {
        // Bottom margin fixed at 0dp.
        showMoreFunPopupWithMargin(activity, v, leftMargin, 0, menuItems);
    }

    public static void showMoreFunPopupDefault(BaseActivity activity, View v, PopMenu.MenuType[] menuItems) {
        // Both offsets fixed at 0dp.
        showMoreFunPopupWithXOffset(activity, v, 0, menuItems);
    }

    /**
     * showConfirm
     */
    public static void showConfirm(Context context, String title, String content, String confirmBtnStr, OnConfirmListener confirmListener) {
        XPopup.Builder builder = new XPopup.Builder(context);
        // Neither outside touch nor back press dismisses, so the user has to press the button.
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        // Only a confirm action is passed: the cancel text and cancel listener are null, and true
        // hides XPopup's cancel button.
        builder.asConfirm(title, content, null, confirmBtnStr, confirmListener, null, true,
                R.layout.dialog_common_confirm)
                .show();
    }

    /**
     * 订单按钮气泡弹窗
     */
    public static void showOrderBubble(BaseActivity activity, View attachView, List<OrderButtonsBean> mOrderButtonsBeans, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        // Nothing is shown when there are no order buttons or no anchor view.
        if (mOrderButtonsBeans == null || mOrderButtonsBeans.size() <= 0 || attachView == null) {
            return;
        }

        XPopup.Builder builder = new XPopup.Builder(activity);
        // isCenterHorizontal(false) aligns the bubble to the anchor instead of centring on it. The
        // -5dp offsets move it 5dp left and up, and hasShadowBg(false) leaves the page behind
        // undimmed.
        builder.isCenterHorizontal(false);
        builder.isDestroyOnDismiss(true);
        builder.offsetY(-ScreenUtils2.dip2px(activity, 5));
        builder.offsetX(-ScreenUtils2.dip2px(activity, 5));
        builder.atView(attachView);
        builder.hasShadowBg(false);
        OrderBubblePopup orderBubblePopup = new OrderBubblePopup(activity, mOrderButtonsBeans, itemClickListener);
        // -1 is the int value of Color.WHITE (0xFFFFFFFF), so the bubble background is white.
        orderBubblePopup.setBubbleBgColor(-1);
        builder.asCustom(orderBubblePopup);
        orderBubblePopup.show();
    }

    /**
     * 手机区号选择弹窗
     */
    public static Dialog createPhoneCodeDialog(BaseActivity activity, PhoneSelectListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_ex, null);
        Dialog dialog = DialogUtils.createDialog(activity, true, view);

        // The value reported to the listener is each row's displayed TextView text, so editing the
        // layout text changes the code that is reported.
        TextView tv86 = (TextView) view.findViewById(R.id.tv_86);
        TextView tv852 = (TextView) view.findViewById(R.id.tv_852);
        TextView tv853 = (TextView) view.findViewById(R.id.tv_853);
        TextView tv886 = (TextView) view.findViewById(R.id.tv_886);

        view.findViewById(R.id.rl_86).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each row dismisses first and then reports; the four handlers differ only in
                // which row and TextView they use.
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

        // Returned unshown; the caller must call show().
        return dialog;
    }

    /**
     * showProtocolPopup
     */
    public static void showProtocolPopup(BaseActivity activity, ProtocolCallback callback) {
        XPopup.Builder builder = new XPopup.Builder(activity);
        // Outside touch and back press are ignored, so the user must answer inside ProtocolPopup,
        // which is given callback.
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        builder.borderRadius(ScreenUtils2.dip2px(activity, 14));
        BasePopupView popup = new ProtocolPopup(activity, callback);
        builder.asCustom(popup);
        popup.show();
    }

    /**
     * 底部popup
     */
    public static void showBottomPopup(Activity context, View parentView, BasePopupView bpv) {
        // Unlike the other helpers, no show() call follows asCustom(bpv) here, so showing the popup is left
        // to the caller. The width equals the full screen width.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(parentView);
        builder.popupAnimation(PopupAnimation.NoAnimation);
        builder.popupPosition(PopupPosition.Bottom);
        // View mode with isRequestFocus(false), click-through and no shadow lets the page beneath
        // keep getting touches and focus while the popup sits below parentView.
        builder.isViewMode(true);
        builder.isRequestFocus(false);
        builder.dismissOnTouchOutside(false);
        builder.isClickThrough(true);
        builder.hasShadowBg(false);
        builder.positionByWindowCenter(true);
        builder.popupWidth(ScreenUtils2.getScreenWidth(context));
        builder.asCustom(bpv);
    }

    /**
     * Gets the 0-based index chosen in showMoreMenu.
     */
    public interface MenuItemListener {
        void onItemSelected(int which);
    }

    /**
     * Gets the displayed area-code text of the chosen row.
     */
    public interface PhoneSelectListener {
        void onPhoneSelected(String code);
    }

    /**
     * Handed to ProtocolPopup unchanged.
     */
    public interface ProtocolCallback {
        void onAgree();

        void cancel();
    }

    /**
     * Optional hook run after a share target is picked; showShareDialog accepts null for it.
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * showShareDialog
     */
    public static void showShareDialog(Context context, ShareBean shareBean, ActionCallback cb) {
        // A null bean or any empty title, content or URL stops the share. The toast appears only
        // when context is a BaseActivity, and the image URL is not checked.
        if (shareBean == null || StringUtils.isAnyEmpty(shareBean.getTitle(), shareBean.getContent(), shareBean.getUrl())) {
            if (context instanceof BaseActivity) {
                ToastUtils.show(context, "未获取分享信息");
            }
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        Dialog dialog = DialogUtils.createDialog(context, true, view);
        TextView wxFriendView = (TextView) view.findViewById(R.id.tv_wxFriend);
        TextView wxCircleView = (TextView) view.findViewById(R.id.tv_wxCircle);
        // The last argument to shareWebpage is 0 for a friend and 1 for the timeline. The callback runs
        // after shareWebpage is called and before the dialog closes.
        wxFriendView.setOnClickListener(v -> {
            WXApiManager.getInstance(context)
                    .shareWebpage(shareBean.getUrl(), shareBean.getTitle(),
                            shareBean.getContent(), shareBean.getImageUrl(), 0);
            if (cb != null) {
                cb.onAction();
            }
            dialog.dismiss();
        });
        wxCircleView.setOnClickListener(v -> {
            WXApiManager.getInstance(context).shareWebpage(shareBean.getUrl(), shareBean.getTitle(),
                    shareBean.getContent(), shareBean.getImageUrl(), 1);
            if (cb != null) {
                cb.onAction();
            }
            dialog.dismiss();
        });
        // Cancel only closes the dialog and does not call cb.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Unlike the dialog factories above, this method shows its own dialog.
        dialog.show();
    }

    public static void showConfirmWithButtons(Context context, String title, String content, String leftStr,
                                              String rightStr, OnCancelListener leftListener, OnConfirmListener rightListener) {
        // Empty labels fall back to default texts for the left and right buttons.
        leftStr = StringUtils.isEmpty(leftStr)?"取消":leftStr;
        rightStr = StringUtils.isEmpty(rightStr)?"确认":rightStr;
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.dismissOnTouchOutside(false);
        builder.dismissOnBackPressed(false);
        // asConfirm takes the confirm listener before the cancel listener, so rightListener serves
        // the right (confirm) button and leftListener the left one. false keeps the cancel button
        // visible.
        builder.asConfirm(title, content, leftStr, rightStr, rightListener, leftListener, false,
                R.layout.dialog_common_confirm)
                .show();
    }

    public static Dialog showPhotoPicker(DntionEvaluateActivity activity, VideoHelper videoHelper) {
        // Clicks are routed by matching item text, so these labels and the checks below must stay
        // identical; an unmatched label does nothing.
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
        // The result of setOnItemClickListener is returned as the Dialog; this method does not
        // show it.
        return dialog.setOnItemClickListener(new BaseListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(ListDialog dialog, View view, int position) {
                DialogBean item = (DialogBean) items.get(position);
                if ("拍照".equals(item.getText())) {
                    // Photo choices go through static PhotoHelper calls on the activity. Video
                    // choices go through the supplied videoHelper, with camera or album as the
                    // source.
                    PhotoHelper.takePhoto(activity, null);
                } else if ("图库".equals(item.getText())) {
                    PhotoHelper.openAlbum(activity, null);
                } else if ("拍摄".equals(item.getText())) {
                    videoHelper.requestVideo(activity, VideoHelper.VideoSource.camera);
                } else if ("视频文件".equals(item.getText())) {
                    videoHelper.requestVideo(activity, VideoHelper.VideoSource.album);
                }
            }

            // Cancelling needs no action here.
            @Override
            public void cancel() {
            }
        });
    }
}
