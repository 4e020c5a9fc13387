/*
 * Builds and styles the app's shared list-driven views: image and city grids, tag chips, follow
 * buttons, segmented tabs, goods rows and note lists. Most public fill methods take a caller-owned
 * container and a data list, often clear the container, then create or inflate one child per item
 * and add it directly. Private builders size each tile from the screen width and dp values
 * converted through ScreenUtils2, attach the tile to the given parent and return it so the caller
 * can add a click handler. The class holds no state of its own. The scroll helpers keep
 * per-listener state inside their listeners, and the text helpers measure a TextView by rebuilding
 * its layout off-screen.
 */
package com.pf.palmplanet.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.rallera.cplibrary.util.DrawableUtil;
import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.ScreenUtils2;
import com.pf.palmplanet.util.StringUtils;
import cn.rallera.cplibrary.util.ProgressDialog2;
import cn.rallera.cplibrary.widget.flexbox.CLFlexboxLayout;
import cn.rallera.cplibrary.widget.imageview.RoundImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.customization.HotRoadBean;
import com.pf.palmplanet.model.home.HomeChinaHotBean;
import com.pf.palmplanet.model.home.HomeSearchHotBean;
import com.pf.palmplanet.model.home.TravelIndexRadioBean;
import com.pf.palmplanet.model.shopmall.ShopActivitiesBean;
import com.pf.palmplanet.model.shopmall.ShopHomeTopBean;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.ui.activity.home.DntionActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopCityDetailActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopFunctionActivity;
import com.pf.palmplanet.ui.fragment.home.BaseGlobeFragment;
import com.pf.palmplanet.ui.fragment.home.GlobeFragment;
import com.pf.palmplanet.widget.CropRoundImageView;
import com.pf.palmplanet.widget.popup.DntionSceneryNotePopup;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 各页面共用的视图创建与样式工具方法。
 */
public class HomeViewHelper {

    /**
     * GridLayout 图片宫格，点击打开图片浏览
     */
    public static void addImageGrid(BaseActivity activity, List<String> datas, GridLayout gridLayout, int paddingDp) {
        // Clearing first makes repeated calls replace the tiles rather than append to them. A null
        // or empty list leaves the grid empty and hides it.
        gridLayout.removeAllViews();
        if (datas != null && datas.size() > 0) {
            // One copy of the URLs, typed as Object, is shared by every tile's click handler. The
            // viewer receives this list plus the tapped index, so it opens on the photo that was
            // tapped and can page through the others.
            final ArrayList<Object> photos = new ArrayList<>();
            photos.addAll(datas);
            gridLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < datas.size(); i++) {
                final int finalI = i;
                // i % 3 gives the column (0, 1 or 2) so createPhotoTile can drop the right margin
                // on the last column. The tile is already attached to the grid when this returns,
                // and the click handler goes on the inner image rather than its wrapper.
                ImageView iv = createPhotoTile(activity, i % 3, datas.get(i), gridLayout, paddingDp);
                iv.setOnClickListener(v -> PopupHelper.showImageViewer(activity, iv, photos, finalI));
            }
        } else {
            gridLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 活动商品水平列表（item_shop_home_active）
     */
    public static void addActiveItems(BaseActivity activity, List<String> datas, LinearLayout linearLayout) {
        // A single params instance is shared by every inflated view: full width with weight 1, so
        // in a horizontal container the items split the row equally.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        // Only the list's size is used; the strings are never bound to the views. datas must be
        // non-null because its size is read directly. Views are appended without clearing, so a
        // second call adds another set.
        for (int i = 0; i < datas.size(); i++) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_shop_home_active, null, false);
            view.setLayoutParams(params);
            linearLayout.addView(view);
            view.setOnClickListener(view2 -> {
            });
        }
    }

    /**
     * 商品水平列表（item_shop_home_ps）
     */
    public static void addPsItems(BaseActivity activity, List<String> datas, LinearLayout linearLayout) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;

        // Same pattern as addActiveItems, with the other item layout: one view per entry,
        // appended, and datas must not be null.
        for (int i = 0; i < datas.size(); i++) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_shop_home_ps, null, false);
            view.setLayoutParams(params);
            linearLayout.addView(view);
            view.setOnClickListener(view2 -> {
            });
        }
    }

    /**
     * 商城首页顶部功能入口，仅第一项显示角标
     */
    public static void addShopTopItems(BaseActivity activity, List<ShopHomeTopBean> list, LinearLayout linearLayout) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;

        // list must be non-null. Each entry supplies the drawable resource and title for its
        // inflated cell.
        for (int i = 0; i < list.size(); i++) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_shop_home_top, null, false);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tv = view.findViewById(R.id.tv);
            TextView tv_label = view.findViewById(R.id.tv_label);
            // Only the first cell shows its corner label. Every other cell hides it explicitly, so
            // the rule holds however many entries there are.
            if (i == 0) {
                tv_label.setVisibility(View.VISIBLE);
            } else {
                tv_label.setVisibility(View.GONE);
            }
            iv.setImageResource(list.get(i).getResId());
            tv.setText(list.get(i).getTitle());
            view.setLayoutParams(params);
            linearLayout.addView(view);
            // Every cell opens the same activity, and no index or bean is passed on, so which cell
            // was tapped makes no difference to the target.
            view.setOnClickListener(v -> activity.jumpToActivity(ShopFunctionActivity.class));
        }
    }

    /**
     * Creates one square photo tile inside a RelativeLayout wrapper, adds the wrapper to the grid
     * and returns the image view. column must be 0 to 2, and paddingDp is the extra horizontal
     * space the caller reserves around the grid.
     */
    private static RoundImageView createPhotoTile(Activity activity, int column, String url, GridLayout gridLayout, int paddingDp) {
        int paddingPixels = ScreenUtils2.dip2px(activity, 4f);
        int width = ScreenUtils2.getScreenWidth(activity);
        // Tile side = (screen width − two 4dp gaps − paddingDp) / 3. For example, on a 1080px
        // screen where 4dp becomes 12px and a paddingDp of 30 becomes 90px, the side is (1080 − 24
        // − 90) / 3 = 322px.
        int minWidth = (width - paddingPixels * 2 - ScreenUtils2.dip2px(activity, paddingDp)) / 3;

        RelativeLayout layout = new RelativeLayout(activity);
        GridLayout.LayoutParams llp = new GridLayout.LayoutParams();
        llp.width = minWidth;
        llp.height = minWidth;
        // The third column gets no right margin, so three tiles and two gaps fill the row. Every
        // tile keeps a bottom margin to separate rows.
        if (column == 2) {
            llp.setMargins(0, 0, 0, paddingPixels);
        } else {
            llp.setMargins(0, 0, paddingPixels, paddingPixels);
        }
        layout.setLayoutParams(llp);

        // The image fills the square wrapper with center-crop scaling over a white rounded
        // background, and load2 fetches the URL into it.
        RoundImageView ivImg = new RoundImageView(activity);
        ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivImg.setBackgroundResource(R.drawable.shape_bgwhite_c8);
        RelativeLayout.LayoutParams llpImg = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivImg.setLayoutParams(llpImg);
        ImageLoader.load2(activity, url, ivImg);
        layout.addView(ivImg);
        // The wrapper is added to the grid here, so callers must not add it again. The inner image
        // is returned so callers can attach click handling directly to it.
        gridLayout.addView(layout);
        return ivImg;
    }

    /**
     * Builds a square tile like createPhotoTile, with 6dp gaps and a fixed 24dp inset on each
     * side. When addr is non-empty it overlays a tint layer and a bottom-left location label.
     * Returns the wrapper, already added to the grid.
     */
    private static RelativeLayout createLabeledTile(Activity activity, int column, String url, String addr, GridLayout gridLayout) {
        int padding = ScreenUtils2.dip2px(activity, 6f);
        int width = ScreenUtils2.getScreenWidth(activity);
        // Side = (screen width − two 6dp gaps − two 24dp insets) / 3. For example, with 6dp
        // becoming 18px and 24dp becoming 72px on a 1080px screen, the side is (1080 − 36 − 144) /
        // 3 = 300px.
        int minWidth = (width - padding * 2 - ScreenUtils2.dip2px(activity, 24f) * 2) / 3;

        RelativeLayout layout = new RelativeLayout(activity);
        GridLayout.LayoutParams llp = new GridLayout.LayoutParams();
        llp.width = minWidth;
        llp.height = minWidth;
        if (column == 2) {
            llp.setMargins(0, 0, 0, padding);
        } else {
            llp.setMargins(0, 0, padding, padding);
        }
        layout.setLayoutParams(llp);

        RoundImageView ivImg = new RoundImageView(activity);
        ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivImg.setBackgroundResource(R.drawable.shape_bgwhite_c8);
        RelativeLayout.LayoutParams llpImg = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ivImg.setLayoutParams(llpImg);
        ImageLoader.load2(activity, url, ivImg);
        layout.addView(ivImg);

        // The tint layer reuses the image's MATCH_PARENT params, so it covers the whole image. It
        // is added after the image, so it draws on top and darkens only the tile that carries the
        // label.
        if (!StringUtils.isEmptyOrNullString(addr)) {
            RoundImageView ivTint = new RoundImageView(activity);
            ivTint.setBackgroundColor(activity.getResources().getColor(R.color.iv_tint));
            ivTint.setLayoutParams(llpImg);
            layout.addView(ivTint);
        }

        // The label is added last so it sits above the tint. It is pinned to the parent's bottom
        // with 9dp left and 11dp bottom margins, and a white location icon is attached through
        // DrawableUtil.
        if (!StringUtils.isEmptyOrNullString(addr)) {
            TextView tv = new TextView(activity);
            tv.setText(addr);
            tv.setTextSize(10);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(activity.getResources().getColor(R.color.white));
            Drawable img_off = activity.getResources().getDrawable(R.drawable.map_loc24_white);
            DrawableUtil.setTextDrawable(activity, img_off, tv, 2);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils2.dip2px(activity, 9f), 0, 0, ScreenUtils2.dip2px(activity, 11f));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layout.addView(tv, layoutParams);
        }
        // The wrapper is attached here and its reference is returned. addLabeledTiles ignores the
        // return value, so these tiles get no click handling.
        gridLayout.addView(layout);
        return layout;
    }

    /**
     * GridLayout 标注宫格（与 {@link #addImageGrid} 独立模板：加定位标签 + 阴影遮罩）
     */
    public static void addLabeledTiles(BaseActivity activity, List<String> datas, String location, GridLayout gridLayout) {
        // Unlike addImageGrid, this never changes the grid's visibility and sets no click
        // listeners. An empty list just leaves the grid cleared.
        gridLayout.removeAllViews();
        if (datas != null && datas.size() > 0) {
            // 定位标签放在最后一行的第一格
            int location_index = 0;
            // The loop searches downward from the last index and stops at the first multiple of 3
            // above zero, which is the first cell of the last row. With 7 images it picks 6, and
            // with 5 images it picks 3. With 3 or fewer no index qualifies, so location_index
            // stays 0 and the first tile is labeled.
            for (int i = datas.size() - 1; i > 0; i--) {
                if (i % 3 == 0) {
                    location_index = i;
                    break;
                }
            }
            for (int i = 0; i < datas.size(); i++) {
                // Every tile except the chosen one gets an empty string, which makes
                // createLabeledTile skip both the tint and the label.
                String addr = "";
                if (i == location_index) {
                    addr = location;
                }
                createLabeledTile(activity, i % 3, datas.get(i), addr, gridLayout);
            }
        }
    }

    /**
     * 渐变橙色标签（gradient_orange_c2 / gradient_orange_yellow_c2 交替）
     */
    public static void addGradientTags(BaseActivity activity, List<String> tags, CLFlexboxLayout flexboxLayout) {
        // The empty branch leaves the container cleared but does not hide it. The container stays
        // visible with no chips.
        flexboxLayout.removeAllViews();
        if (tags == null || tags.size() == 0) {
        } else {
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(tags.get(i));
                textView.setTextSize(10);
                FlexboxLayout.LayoutParams params =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, ScreenUtils2.dip2px(activity, 4f), 0);
                textView.setLayoutParams(params);
                textView.setPadding(ScreenUtils2.dip2px(activity, 4f), ScreenUtils2.dip2px(activity, 1f), ScreenUtils2.dip2px(activity, 4f), ScreenUtils2.dip2px(activity, 1f));
                // The two gradients alternate by index parity: tags 0, 2, 4 use the orange
                // gradient and tags 1, 3 use the orange-yellow one.
                if (i % 2 == 0) {
                    textView.setBackgroundResource(R.drawable.shape_gradient_orange_c2);
                } else {
                    textView.setBackgroundResource(R.drawable.shape_gradient_orange_yellow_c2);
                }
                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setGravity(Gravity.CENTER);
                // Each chip stays on one line. Only the flexbox wraps chips onto new rows, so a
                // long tag widens its chip instead of breaking.
                textView.setSingleLine();
                flexboxLayout.addView(textView);
            }
        }
    }

    /**
     * 黄色标签（bgyellow_c3）
     */
    public static void addYellowTags(BaseActivity activity, List<String> tags, CLFlexboxLayout flexboxLayout) {
        // Clears and rebuilds with uniform yellow chips. As with the gradient variant, an empty or
        // null list leaves the container visible but empty.
        flexboxLayout.removeAllViews();
        if (tags == null || tags.size() == 0) {
        } else {
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(tags.get(i));
                textView.setTextSize(10);
                FlexboxLayout.LayoutParams params =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, ScreenUtils2.dip2px(activity, 4f), 0);
                textView.setLayoutParams(params);
                textView.setPadding(ScreenUtils2.dip2px(activity, 5f), ScreenUtils2.dip2px(activity, 2f), ScreenUtils2.dip2px(activity, 5f), ScreenUtils2.dip2px(activity, 2f));
                textView.setBackgroundResource(R.drawable.shape_bgyellow_c3);
                textView.setTextColor(activity.getResources().getColor(R.color.font_19));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                flexboxLayout.addView(textView);
            }
        }
    }

    /**
     * 灰底标签，文字最多 9 个字符
     */
    public static void addGreyTags(Activity activity, List<String> tags, FlexboxLayout gridlayout, boolean hasRightBottom) {
        // This variant also manages visibility: it is hidden for a null or empty list and made
        // visible otherwise. That lets a reused container come back after an earlier empty call.
        gridlayout.removeAllViews();
        if (tags == null || tags.size() <= 0) {
            gridlayout.setVisibility(View.GONE);
        } else {
            gridlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                TextView view = new TextView(activity);
                view.setBackground(activity.getResources().getDrawable(R.drawable.shape_bgf7_c15));
                view.setText(tags.get(i));
                view.setGravity(Gravity.CENTER);
                view.setPadding(ScreenUtils2.dip2px(activity, 10f), ScreenUtils2.dip2px(activity, 9f), ScreenUtils2.dip2px(activity, 10f),
                        ScreenUtils2.dip2px(activity, 9f));
                view.setSingleLine();
                view.setTextColor(activity.getResources().getColor(R.color.font_44));
                view.setTextSize(12);
                view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                FlexboxLayout.LayoutParams margin = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With hasRightBottom, gaps fall to the right and below each chip (9dp). Otherwise
                // they fall above and to the right (12dp), so the first row is pushed down from
                // the container's top.
                if (hasRightBottom) {
                    margin.setMargins(0, 0, ScreenUtils2.dip2px(activity, 9f), ScreenUtils2.dip2px(activity, 9f));
                } else {
                    margin.setMargins(0, ScreenUtils2.dip2px(activity, 12f), ScreenUtils2.dip2px(activity, 12f), 0);
                }
                view.setLayoutParams(margin);
                gridlayout.addView(view);
            }
        }
    }

    /**
     * 红色标签，第一个为实心红底
     */
    public static void addRedTags(BaseActivity activity, List<String> tags, FlexboxLayout flowLayout, boolean large) {
        // Large mode uses 12sp text with 4dp padding on all sides. Small mode uses 10sp with
        // horizontal padding only, so its chips are as tall as the text.
        flowLayout.removeAllViews();
        if (tags == null || tags.size() == 0) {
        } else {
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(tags.get(i));
                FlexboxLayout.LayoutParams params =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, ScreenUtils2.dip2px(activity, 4f), ScreenUtils2.dip2px(activity, 4f));
                textView.setLayoutParams(params);
                if (large) {
                    textView.setTextSize(12);
                    textView.setPadding(ScreenUtils2.dip2px(activity, 4f), ScreenUtils2.dip2px(activity, 4f), ScreenUtils2.dip2px(activity, 4f),
                            ScreenUtils2.dip2px(activity, 4f));
                } else {
                    textView.setTextSize(10);
                    textView.setPadding(ScreenUtils2.dip2px(activity, 4f), 0, ScreenUtils2.dip2px(activity, 4f), 0);
                }
                // Only index 0 is drawn solid red with white text. Every later tag gets the
                // light-red background with red text, so the first tag reads as the primary one.
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.shape_bgred_c2);
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_bglightred_c2);
                    textView.setTextColor(activity.getResources().getColor(R.color.font_red));
                }
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                flowLayout.addView(textView);
            }
        }
    }

    /**
     * 橙色文字标签（浅橙底）
     */
    public static void addOrangeTags(BaseActivity activity, List<String> tags, FlexboxLayout flowLayout) {
        // Light-orange chips. The background is a flat colour parsed from a hex string rather than
        // a shape drawable, so these chips have square corners.
        flowLayout.removeAllViews();
        if (tags == null || tags.size() == 0) {
        } else {
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(tags.get(i));
                textView.setTextSize(10);
                FlexboxLayout.LayoutParams params =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, ScreenUtils2.dip2px(activity, 4f), ScreenUtils2.dip2px(activity, 2f));
                textView.setLayoutParams(params);

                textView.setPadding(ScreenUtils2.dip2px(activity, 4f), 0, ScreenUtils2.dip2px(activity, 4f), 0);
                textView.setBackgroundColor(Color.parseColor("#FFF3EB"));
                textView.setTextColor(activity.getResources().getColor(R.color.orange));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();

                flowLayout.addView(textView);
            }
        }
    }

    /**
     * 话题标签（blue 为 true 时浅白底白字，否则浅蓝底蓝字）
     */
    public static void addTopicTags(BaseActivity activity, boolean blue, List<BlogPlanetCommunityBean.DataBean.RecordsBean.TopicListBean> tags, CLFlexboxLayout flexboxLayout) {
        // Hides the container for a null or empty list and shows it otherwise. A null topic title
        // becomes an empty string instead of reaching setText.
        flexboxLayout.removeAllViews();
        if (tags == null || tags.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(StringUtils.nullToEmpty(tags.get(i).getTitle()));
                textView.setTextSize(10);
                FlexboxLayout.LayoutParams params =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ScreenUtils2.dip2px(activity, 10f), ScreenUtils2.dip2px(activity, 6f), 0);
                textView.setLayoutParams(params);
                textView.setPadding(ScreenUtils2.dip2px(activity, 3f), ScreenUtils2.dip2px(activity, 3f), ScreenUtils2.dip2px(activity, 3f),
                        ScreenUtils2.dip2px(activity, 3f));
                // When blue is true the chip uses the light-white background with white text. When
                // it is false it uses the light-blue background with blue text.
                if (blue) {
                    textView.setBackgroundResource(R.drawable.shape_bglightwhite_c2);
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_bglightblue_c2);
                    textView.setTextColor(activity.getResources().getColor(R.color.blue));
                }
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                flexboxLayout.addView(textView);
            }
        }
    }

    /**
     * 话题标签（全蓝字）
     */
    public static void addTopicTagsOffset(boolean offset, BaseActivity activity, List<BlogPlanetCommunityBean.DataBean.RecordsBean.TopicListBean> tags, CLFlexboxLayout flexboxLayout) {
        // Same as addTopicTags in its false style, always blue. The only switch is whether chips
        // get a 10dp top margin.
        flexboxLayout.removeAllViews();
        if (tags == null || tags.size() == 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(StringUtils.nullToEmpty(tags.get(i).getTitle()));
                textView.setTextSize(10);
                FlexboxLayout.LayoutParams params =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // offset chooses between a 10dp and a 0dp top margin. The right margin stays 6dp
                // in both cases.
                params.setMargins(0, ScreenUtils2.dip2px(activity, offset ? 10 : 0), ScreenUtils2.dip2px(activity, 6f), 0);
                textView.setLayoutParams(params);
                textView.setPadding(ScreenUtils2.dip2px(activity, 3f), ScreenUtils2.dip2px(activity, 3f), ScreenUtils2.dip2px(activity, 3f),
                        ScreenUtils2.dip2px(activity, 3f));

                textView.setBackgroundResource(R.drawable.shape_bglightblue_c2);
                textView.setTextColor(activity.getResources().getColor(R.color.blue));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                flexboxLayout.addView(textView);
            }
        }
    }

    /**
     * 旅行标签（复用 include_tv_mark_travel 布局）
     */
    public static void addMarkTags(Activity activity, List<String> tags, FlexboxLayout flexboxLayout) {
        // The inflated layout's root must be a TextView, because it is cast directly. Each chip
        // gets fresh flexbox params with 7dp top and 5dp right margins.
        flexboxLayout.removeAllViews();
        if (tags == null || tags.size() <= 0) {
            flexboxLayout.setVisibility(View.GONE);
        } else {
            flexboxLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.size(); i++) {
                TextView mark_travel = (TextView) activity.getLayoutInflater().inflate(R.layout.include_tv_mark_travel, null, false);

                FlexboxLayout.LayoutParams lp =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, ScreenUtils2.dip2px(activity, 7f), ScreenUtils2.dip2px(activity, 5f), 0);
                mark_travel.setLayoutParams(lp);

                mark_travel.setText(tags.get(i));

                flexboxLayout.addView(mark_travel);
            }
        }
    }

    /**
     * 城市宫格，点击在全球首页切换到该城市
     */
    public static void addCityCardsGlobe(BaseActivity activity, GlobeFragment globeFragment, List<HomeChinaHotBean.DataBean> list, GridLayout gridLayout) {
        // Appends city cards 77dp tall without clearing the grid, so the caller owns clearing. A
        // null or empty list adds nothing and leaves visibility untouched.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final int finalI = i;
                // The handler reads list.get(finalI) when the card is tapped, not when it is
                // built. Later changes to the same list therefore change what a tap selects.
                createCityCardDefault(activity, list.get(i), gridLayout, 77).setOnClickListener(v -> {
                    HomeChinaHotBean.DataBean tag = list.get(finalI);
                    // The destination is built as a CITY bean from the city id, name and center
                    // coordinates, so each city must have a non-null center.
                    AppLocationBean globeCityBean = new AppLocationBean(AppLocationBean.BeanType.CITY, tag.getCityId(), tag.getName(), tag.getCenter().getLat(),
                            tag.getCenter().getLnt());
                    // The tap is forwarded to the owning home fragment's selectDestination, so the
                    // globe page switches city in place instead of opening a new screen.
                    globeFragment.homeFragment.selectDestination(globeCityBean);
                });
            }
        }
    }

    /**
     * 城市宫格，点击跳转目的地页
     */
    public static void addCityCards(BaseActivity activity, BaseGlobeFragment globeFragment, List<HomeChinaHotBean.DataBean> list, GridLayout gridLayout) {
        // Same card grid as addCityCardsGlobe, but a tap opens the destination activity for the
        // city through DntionActivity.jumpToMeDntion. The globeFragment argument is not used.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final int finalI = i;
                createCityCardDefault(activity, list.get(i), gridLayout, 77).setOnClickListener(v -> {
                    HomeChinaHotBean.DataBean tag = list.get(finalI);
                    AppLocationBean globeCityBean = new AppLocationBean(AppLocationBean.BeanType.CITY, tag.getCityId(), tag.getName(), tag.getCenter().getLat(),
                            tag.getCenter().getLnt());
                    DntionActivity.jumpToMeDntion(activity, globeCityBean);
                });
            }
        }
    }

    /**
     * 热门城市宫格（前 3 格大图），changeble 时末尾加「换一换」，点击在全球首页切换城市
     */
    public static void addHotCities(Activity activity, GlobeFragment globeFragment, List<HomeChinaHotBean.DataBean> list,
                                    GridLayout gridLayout, boolean changeble) {
        if (list != null && list.size() > 0) {
            gridLayout.setVisibility(View.VISIBLE);
            // With changeble set and more than 5 cities, the last city is dropped to make room for
            // the refresh tile. For example, 7 cities give 6 cards plus the tile, while 5 cities
            // give 5 cards plus the tile.
            int size = (changeble && list.size() > 5) ? list.size() - 1 : list.size();
            for (int i = 0; i < size; i++) {
                final int finalI = i;
                // Index 0 gets the yellow location-style name pill. Indices 0 to 2 are 136dp tall
                // and the rest are 55dp, which matches the refresh tile's height.
                createCityCard(activity, (i == 0), list.get(i), gridLayout, i <= 2 ? 136 : 55).setOnClickListener(v -> {
                    HomeChinaHotBean.DataBean tag = list.get(finalI);
                    AppLocationBean bean = new AppLocationBean(AppLocationBean.BeanType.CITY, tag.getCityId(), tag.getName(), tag.getCenter().getLat(),
                            tag.getCenter().getLnt());
                    globeFragment.homeFragment.selectDestination(bean);
                });
            }
            if (changeble) {
                LinearLayout llChangeable = new LinearLayout(activity);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                // On Lollipop and later, a zero width with a column spec weighted 1 lets the grid
                // share spare column width equally. Weighted specs need API 21, so older devices
                // fall back to a fixed 100dp width.
                lp.width = 0;
                lp.height = ScreenUtils2.dip2px(activity, 55f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                } else {
                    lp.width = ScreenUtils2.dip2px(activity, 100f);
                }
                llChangeable.setBackgroundResource(R.drawable.shape_bgwhite_c8);
                llChangeable.setGravity(Gravity.CENTER);
                lp.setMargins(ScreenUtils2.dip2px(activity, 4f),
                        ScreenUtils2.dip2px(activity, 10f),
                        ScreenUtils2.dip2px(activity, 4f),
                        0);
                llChangeable.setLayoutParams(lp);

                TextView textView = new TextView(activity);
                // The refresh tile holds a 14dp icon followed by the text, centred, with a 3dp gap
                // before the text.
                textView.setText("换一换");
                textView.setTextColor(activity.getResources().getColor(R.color.font_14));
                textView.setTextSize(14);
                LinearLayout.LayoutParams tvlp =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvlp.setMargins(ScreenUtils2.dip2px(activity, 3f), 0, 0, 0);
                textView.setLayoutParams(tvlp);
                ImageView ivRefresh = new ImageView(activity);
                ivRefresh.setBackgroundResource(R.drawable.home_refresh);
                FrameLayout.LayoutParams ivlp = new FrameLayout.LayoutParams(ScreenUtils2.dip2px(activity, 14f), ScreenUtils2.dip2px(activity, 14f));
                ivRefresh.setLayoutParams(ivlp);
                llChangeable.addView(ivRefresh);
                llChangeable.addView(textView);
                // A tap only shows the progress dialog and asks the fragment to reload its
                // hot-city data. The grid itself is not touched here.
                llChangeable.setOnClickListener(v -> {
                    ProgressDialog2.show(activity, "");
                    globeFragment.loadChinaHot();
                });
                gridLayout.addView(llChangeable);
            }
        } else {
            // A null or empty list hides the grid. Unlike the non-empty path, nothing else is
            // added.
            gridLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 热门城市宫格（前 3 格大图），changeble 时末尾加「换一换」，点击跳转目的地页
     */
    public static void addHotCitiesBase(BaseActivity activity, BaseGlobeFragment globeFragment, List<HomeChinaHotBean.DataBean> list,
                                        GridLayout gridLayout, boolean changeble) {
        // Mirrors addHotCities for a BaseGlobeFragment: same sizing and refresh tile, but a tap
        // opens the destination activity instead of switching the globe page.
        if (list != null && list.size() > 0) {
            gridLayout.setVisibility(View.VISIBLE);
            int size = (changeble && list.size() > 5) ? list.size() - 1 : list.size();
            for (int i = 0; i < size; i++) {
                final int finalI = i;
                createCityCard(activity, (i == 0), list.get(i), gridLayout, i <= 2 ? 136 : 55).setOnClickListener(v -> {
                    HomeChinaHotBean.DataBean tag = list.get(finalI);
                    AppLocationBean bean = new AppLocationBean(AppLocationBean.BeanType.CITY, tag.getCityId(), tag.getName(), tag.getCenter().getLat(),
                            tag.getCenter().getLnt());
                    DntionActivity.jumpToMeDntion(activity, bean);
                });
            }
            if (changeble) {
                LinearLayout llChangeable = new LinearLayout(activity);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                lp.width = 0;
                lp.height = ScreenUtils2.dip2px(activity, 55f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                } else {
                    lp.width = ScreenUtils2.dip2px(activity, 100f);
                }
                llChangeable.setBackgroundResource(R.drawable.shape_bgwhite_c8);
                llChangeable.setGravity(Gravity.CENTER);
                lp.setMargins(ScreenUtils2.dip2px(activity, 4f),
                        ScreenUtils2.dip2px(activity, 10f),
                        ScreenUtils2.dip2px(activity, 4f),
                        0);
                llChangeable.setLayoutParams(lp);

                TextView textView = new TextView(activity);
                textView.setText("换一换");
                textView.setTextColor(activity.getResources().getColor(R.color.font_14));
                textView.setTextSize(14);
                LinearLayout.LayoutParams tvlp =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvlp.setMargins(ScreenUtils2.dip2px(activity, 3f), 0, 0, 0);
                textView.setLayoutParams(tvlp);
                ImageView ivRefresh = new ImageView(activity);
                ivRefresh.setBackgroundResource(R.drawable.home_refresh);
                FrameLayout.LayoutParams ivlp = new FrameLayout.LayoutParams(ScreenUtils2.dip2px(activity, 14f), ScreenUtils2.dip2px(activity, 14f));
                ivRefresh.setLayoutParams(ivlp);
                llChangeable.addView(ivRefresh);
                llChangeable.addView(textView);
                llChangeable.setOnClickListener(v -> {
                    ProgressDialog2.show(activity, "");
                    globeFragment.loadChinaHot();
                });
                gridLayout.addView(llChangeable);
            }
        } else {
            gridLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lays out up to five route cards in a GridLayout using per-position params from
     * GridLayoutFactory. length1 to length3 are handed to the factory unchanged. Cards are
     * appended without clearing the grid first.
     */
    public static void addHotRoadCards(BaseActivity activity, List<HotRoadBean.DataBean> list, GridLayout
            grid_layout, int length1, int length2, int length3) {
        // A null or empty list only logs a message. The grid and its visibility are left as they
        // were.
        if (list == null || list.size() <= 0) {
            LogUtils.info("", "list is null or size<=0");
        } else {
            // Only the local variable is pointed at a view of the first five entries. The caller's
            // list is not modified.
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
            // The factory's result is looked up by item count and gives one params object per
            // position. A count it has no entry for yields null and falls to the log branch.
            Map<Integer, GridLayout.LayoutParams> layoutParamsMap = GridLayoutFactory
                    .createLayoutParamsMap(length1, length2, length3).get(list.size());
            if (layoutParamsMap != null && layoutParamsMap.size() > 0) {
                for (int i = 0; i < list.size(); i++) {

                    RelativeLayout rl = (RelativeLayout) activity
                            .getLayoutInflater().inflate(R.layout.item_cus_hot, null, false);

                    HotRoadBean.DataBean bean = list.get(i);
                    // The per-position params are set on the card and also passed to addView, so
                    // the grid places the card with the factory's spans and sizes.
                    GridLayout.LayoutParams layoutParams = layoutParamsMap.get(i);
                    rl.setLayoutParams(layoutParams);
                    TextView tv_top = rl.findViewById(R.id.tv_top);
                    TextView tv_bottom = rl.findViewById(R.id.tv_bottom);
                    CropRoundImageView iv = rl.findViewById(R.id.iv);
                    ImageView iv_hot = rl.findViewById(R.id.iv_hot);
                    tv_top.setText(bean.getName());
                    tv_bottom.setText(bean.getDesc());
                    // The background URL is loaded with loadCached rather than load2 and needs no
                    // activity.
                    ImageLoader.loadCached(bean.getBackground(), iv);

                    // Only the first card shows the hot badge, and every other card hides it
                    // explicitly.
                    iv_hot.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                    grid_layout.addView(rl, layoutParams);

                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every card jumps with the fixed type "MP" plus the bean's own URL
                            // and id.
                            BaseActivity.jump(activity, "MP", bean.getJumpUrl(), bean.getUuuid());
                        }
                    });
                }
            } else {
                LogUtils.info("", "layoutParamsMap is null or size<=0");
            }
        }
    }

    /**
     * Rebuilds grey 10sp chips, one per string. A null or empty list leaves the layout cleared but
     * visible.
     */
    public static void addTagViews(BaseActivity activity, List<String> datas, FlexboxLayout menuGridlayout) {
        menuGridlayout.removeAllViews();
        if (datas == null || datas.size() == 0) {
        } else {
            for (int i = 0; i < datas.size(); i++) {
                TextView textView = new TextView(activity);
                textView.setText(datas.get(i));
                textView.setTextSize(10);
                FlexboxLayout.LayoutParams params =
                        new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, ScreenUtils2.dip2px(activity, 4f), 0);
                textView.setLayoutParams(params);
                textView.setPadding(ScreenUtils2.dip2px(activity, 4f), 0, ScreenUtils2.dip2px(activity, 4f), 0);
                textView.setBackgroundResource(R.drawable.shape_bgf7_c2);
                textView.setTextColor(activity.getResources().getColor(R.color.font_a2));
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();

                menuGridlayout.addView(textView);
            }
        }
    }

    /**
     * Builds a card without first-item styling, so every card gets the dark translucent name pill.
     */
    private static FrameLayout createCityCardDefault(Activity activity, HomeChinaHotBean.DataBean tag, GridLayout gridLayout, float height) {
        return createCityCard(activity, false, tag, gridLayout, height);
    }

    /**
     * Builds one city card: an image of the given dp height with the city name pill layered over
     * its top-left corner. The frame is added to the grid and returned so the caller can attach a
     * click handler.
     */
    private static FrameLayout createCityCard(Activity activity, boolean firstItem, HomeChinaHotBean.DataBean tag, GridLayout gridLayout
            , float height) {
        FrameLayout frame = new FrameLayout(activity);
        GridLayout.LayoutParams llp = new GridLayout.LayoutParams();
        // Width starts at 0 so the weighted column spec on Lollipop and later decides the width.
        // Older devices get a fixed 100dp instead.
        llp.width = 0;
        llp.height = GridLayout.LayoutParams.WRAP_CONTENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            llp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        } else {
            llp.width = ScreenUtils2.dip2px(activity, 100f);
        }
        llp.setMargins(ScreenUtils2.dip2px(activity, 4f),
                ScreenUtils2.dip2px(activity, 10f),
                ScreenUtils2.dip2px(activity, 4f),
                0);
        frame.setLayoutParams(llp);
        TextView textView = new TextView(activity);
        // The first card gets a location icon, a yellow background and dark text. Every other card
        // gets white text on a translucent dark background, readable over the photo.
        if (firstItem) {
            Drawable img_off = activity.getResources().getDrawable(R.drawable.map_loc);
            DrawableUtil.setTextDrawable(activity, img_off, textView, 2);
            textView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bgyellow_l11r2));
            textView.setTextColor(activity.getResources().getColor(R.color.font_19));
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bgblacktrasparent_l8r2));
        }
        textView.setText(tag.getName());
        textView.setPadding(ScreenUtils2.dip2px(activity, 5f), ScreenUtils2.dip2px(activity, 3f), ScreenUtils2.dip2px(activity, 5f), ScreenUtils2.dip2px(activity, 3f));
        textView.setSingleLine(true);
        textView.setTextSize(10);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ScreenUtils2.dip2px(activity, 5f), ScreenUtils2.dip2px(activity, 5f), 0, 0);
        textView.setLayoutParams(lp);
        RoundImageView ivImg = new RoundImageView(activity);
        ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivImg.setBackgroundResource(R.drawable.shape_bgwhite_c8);
        // The image spans the frame's width, and its height is the height argument converted from
        // dp. That height fixes the card's height, since the frame wraps its content.
        ivImg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(activity, height)));
        ImageLoader.load2(activity, tag.getMainPicture(), ivImg);
        // FrameLayout draws children in the order they are added, so the image goes first and the
        // name pill sits on top of it.
        frame.addView(ivImg);
        frame.addView(textView);
        gridLayout.addView(frame);
        return frame;
    }

    /**
     * Toggles a follow button between "已关注" and "关注". Both styles are set in full so the same view
     * can switch back and forth.
     */
    public static void setFollowState(BaseActivity activity, boolean follow, TextView textView) {
        if (follow) {
            textView.setText("已关注");
            textView.setTextColor(activity.getResources().getColor(R.color.font_a2));
            textView.setBackgroundResource(R.drawable.shape_bgwhite_c15);
            // Clearing compound drawables removes the icon left by the unfollowed style, so
            // switching to followed never keeps the old icon.
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_gradient_orange_c14);
            textView.setText("关注");
            Drawable img_off = activity.getResources().getDrawable(R.drawable.attention_store);
            DrawableUtil.setTextDrawable(activity, img_off, textView, 4);
        }
    }

    /**
     * Shows a three-state follow button from a status code, or hides it when sellerId is the
     * current user's own id.
     */
    public static void setFollowStatusByCode(BaseActivity activity, String sellerId, String atten_status, TextView textView) {
        // getUserId_2 is compared with equals, so it must not be null. A null sellerId simply does
        // not match and the button is shown.
        if (activity.getApp().getUserId_2().equals(sellerId)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // "0" means not followed, "1" followed and "2" mutual. Any other code, including null,
            // leaves the view visible with whatever text and style it already had.
            if ("0".equals(atten_status)) {
                textView.setText("关注");
                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_gradient_00d1ea_c15);
                textView.setCompoundDrawables(null, null, null, null);
            } else if ("1".equals(atten_status)) {
                textView.setText("已关注");
                textView.setTextColor(activity.getResources().getColor(R.color.font_a2));
                textView.setBackgroundResource(R.drawable.shape_bg_white_seb_c15);
                textView.setCompoundDrawables(null, null, null, null);
            } else if ("2".equals(atten_status)) {
                textView.setText("互关");
                textView.setTextColor(activity.getResources().getColor(R.color.font_a2));
                textView.setBackgroundResource(R.drawable.shape_bg_white_seb_c15);
                Drawable img_off = activity.getResources().getDrawable(R.drawable.people_attention);
                DrawableUtil.setTextDrawable(activity, img_off, textView, 2);
            }
        }
    }

    /**
     * A two-state button that is hidden for the user's own id. Unlike setFollowState, it never
     * touches compound drawables, so any existing icon stays.
     */
    public static void setFollowButton(BaseActivity activity, String sellerId, boolean follow, TextView textView) {
        if (activity.getApp().getUserId_2().equals(sellerId)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (follow) {
                textView.setText("已关注");
                textView.setTextColor(activity.getResources().getColor(R.color.font_a2));
                textView.setBackgroundResource(R.drawable.shape_bg_white_seb_c15);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_gradient_00d1ea_c15);
                textView.setText("关注");
            }
        }
    }

    /**
     * Same as setFollowButton except the unfollowed state uses a solid blue background instead of
     * the cyan gradient.
     */
    public static void setFollowButtonBlue(BaseActivity activity, String sellerId, boolean follow, TextView textView) {
        if (activity.getApp().getUserId_2().equals(sellerId)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (follow) {
                textView.setText("已关注");
                textView.setTextColor(activity.getResources().getColor(R.color.font_a2));
                textView.setBackgroundResource(R.drawable.shape_bg_white_seb_c15);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_blue_c13);
                textView.setText("关注");
            }
        }
    }

    /**
     * Dark-theme variant: both states use white text, with a translucent black background when
     * followed and a cyan gradient when not.
     */
    public static void setFollowButtonDark(BaseActivity activity, String sellerId, boolean follow, TextView textView) {
        if (activity.getApp().getUserId_2().equals(sellerId)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (follow) {
                textView.setText("已关注");
                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_bg_black30_c13);
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.shape_gradient_00d1ea_c13);
                textView.setText("关注");
            }
        }
    }

    /**
     * Creates an unchecked, equal-width segment button, appends it to linearLayout and returns it
     * so the caller can group and check it.
     */
    public static RadioButton createSegmentRadio(Activity activity, String tabName, LinearLayout linearLayout) {
        RadioButton appCompatRadioButton = new RadioButton(activity);
        appCompatRadioButton.setBackground(activity.getResources().getDrawable(R.drawable.select_orange_f7));
        appCompatRadioButton.setText(tabName);
        appCompatRadioButton.setGravity(Gravity.CENTER);
        appCompatRadioButton.setTextColor(activity.getResources().getColorStateList(R.color.selector_orange_19));
        appCompatRadioButton.setTextSize(14);

        // Removing the radio circle leaves the state selector background and text colour list to
        // show the checked state.
        appCompatRadioButton.setButtonDrawable(null);
        appCompatRadioButton.setChecked(false);

        // Width 0 with weight 1 makes every segment share the row equally. Each one is 40dp tall
        // with 6dp on each side.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(0, ScreenUtils2.dip2px(activity, 40f), 1);
        lp.setMargins(ScreenUtils2.dip2px(activity, 6f), 0, ScreenUtils2.dip2px(activity, 6f), 0);
        appCompatRadioButton.setLayoutParams(lp);

        linearLayout.addView(appCompatRadioButton);
        return appCompatRadioButton;
    }

    /**
     * i == 0 gives dark text with a grey down arrow and i == 1 an orange up arrow. Any other value
     * gives orange text with the large orange down arrow.
     */
    public static void setSortArrow(Activity activity, int i, TextView textView) {
        if (i == 0) {
            textView.setTextColor(activity.getResources().getColor(R.color.font_19));
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_gray_circle, textView, 4);
        } else if (i == 1) {
            textView.setTextColor(activity.getResources().getColor(R.color.orange));
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_top_orange_circle, textView, 4);
        } else {
            textView.setTextColor(activity.getResources().getColor(R.color.orange));
            DrawableUtil.setTextDrawable(activity, R.drawable.arrow_down_orange_circle_large, textView, 4);
        }
    }

    /**
     * Creates one grey rounded chip, adds it to parent and returns it. Its 8dp right and bottom
     * margins space the chips within the flexbox.
     */
    private static TextView createTagView(Activity activity, String label, FlexboxLayout parent) {
        TextView textView = new TextView(activity);
        textView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bgf7_c5));
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtils2.dip2px(activity, 10f), ScreenUtils2.dip2px(activity, 7f),
                ScreenUtils2.dip2px(activity, 10f), ScreenUtils2.dip2px(activity, 7f));
        textView.setSingleLine(true);
        textView.setTextColor(activity.getResources().getColor(R.color.font_19));
        textView.setTextSize(12);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams
                .WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, ScreenUtils2.dip2px(activity, 8f), ScreenUtils2.dip2px(activity, 8f));
        textView.setLayoutParams(layoutParams);
        parent.addView(textView);
        return textView;
    }

    /**
     * 灰底标签列表，无数据时隐藏外层容器
     */
    public static void addLabelTags(Activity activity, List<String> labels, FlexboxLayout flexboxLayout, LinearLayout container) {
        // Chips are appended without clearing the flexbox, so calling this twice duplicates them.
        // With labels present the container's visibility is left unchanged, so one hidden by an
        // earlier empty call stays hidden.
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                createTagView(activity, labels.get(i), flexboxLayout);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a CheckBox typed as TextView after adding it to parent. Callers who need the checked
     * state must cast it back.
     */
    public static TextView createFilterCheckBox(Activity activity, String label, FlexboxLayout parent) {
        CheckBox appCompatCheckBox = new CheckBox(activity);
        appCompatCheckBox.setBackground(activity.getResources().getDrawable(R.drawable.select_orange_f7));
        appCompatCheckBox.setText(label);
        appCompatCheckBox.setGravity(Gravity.CENTER);
        appCompatCheckBox.setPadding(ScreenUtils2.dip2px(activity, 10f), ScreenUtils2.dip2px(activity, 5f), ScreenUtils2.dip2px(activity, 10f), ScreenUtils2
                .dip2px(activity, 5f));
        appCompatCheckBox.setSingleLine(true);
        appCompatCheckBox.setTextColor(activity.getResources().getColorStateList(R.color.selector_orange_19));
        appCompatCheckBox.setTextSize(14);

        // With the check mark removed, the selector background and text colours are the only
        // visible checked state.
        appCompatCheckBox.setButtonDrawable(null);

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtils2.dip2px(activity, 5f), ScreenUtils2.dip2px(activity, 4f), ScreenUtils2.dip2px(activity, 5f),
                ScreenUtils2.dip2px(activity, 4f));
        appCompatCheckBox.setLayoutParams(layoutParams);

        parent.addView(appCompatCheckBox);
        return appCompatCheckBox;
    }

    /**
     * Like addHotRoadCards for local-city entries, except the grid is cleared before the cards are
     * added. A tap opens the city detail screen for the entry's pavilion id.
     */
    public static void addLocalCityGrid(BaseActivity activity, List<ShopPavilionsBean.DataBean.ChildrenBean> list, GridLayout
            grid_layout, int length1, int length2, int length3) {
        if (list == null || list.size() <= 0) {
            LogUtils.info("", "list is null or size<=0");
        } else {
            if (list.size() > 5) {
                list = list.subList(0, 5);
            }
            // Clearing happens only after the empty-list check, so a null or empty list leaves the
            // previous cards in place.
            grid_layout.removeAllViews();
            Map<Integer, GridLayout.LayoutParams> layoutParamsMap = GridLayoutFactory
                    .createLayoutParamsMap(length1, length2, length3).get(list.size());
            if (layoutParamsMap != null && layoutParamsMap.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RelativeLayout rl = (RelativeLayout) activity
                            .getLayoutInflater().inflate(R.layout.item_local_city, null, false);

                    ShopPavilionsBean.DataBean.ChildrenBean bean = list.get(i);
                    GridLayout.LayoutParams layoutParams = layoutParamsMap.get(i);
                    rl.setLayoutParams(layoutParams);
                    TextView tv_top = rl.findViewById(R.id.tv_top);
                    CropRoundImageView iv = rl.findViewById(R.id.iv);
                    ImageView iv_hot = rl.findViewById(R.id.iv_hot);
                    tv_top.setText(bean.getLocalPavilionName());
                    ImageLoader.loadCached(bean.getBackground(), iv);

                    iv_hot.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                    grid_layout.addView(rl, layoutParams);

                    // Each handler captures its own bean, so a tap always opens the pavilion the
                    // card was built from.
                    rl.setOnClickListener(v -> {
                        ShopCityDetailActivity.jumpToMe(activity, bean.getLocalPavilionId());
                    });
                }
            } else {
                LogUtils.info("", "layoutParamsMap is null or size<=0");
            }
        }
    }

    /**
     * Tracks how far a RecyclerView has scrolled vertically and reports either "past fromHeight"
     * with the distance or "at top". The running total is kept by each listener, so calling this
     * twice adds two independent counters.
     */
    public static void setRecyclerScrollListener(RecyclerView recyclerView, int fromHeight, ScrollListener scrollListener) {
        // A one-element array gives the anonymous listener a mutable int it can update, since
        // captured locals must be effectively final.
        final int[] totalDy = {0};
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the list can no longer scroll up it is at the top, so the total is reset
                // before adding this dy. This stops rounding drift and changes of item height from
                // leaving a stale offset.
                if (!recyclerView.canScrollVertically(-1)) {
                    totalDy[0] = 0;
                }
                totalDy[0] += dy;

                if (scrollListener != null) {
                    // For example, with fromHeight 300, scrolls of dy 120 and then 200 give totals
                    // of 120 (onScrollTop) and 320 (onScrollChanged(320)). Scrolling back below
                    // 300 calls onScrollTop again on every event.
                    if (totalDy[0] >= fromHeight) {
                        scrollListener.onScrollChanged(totalDy[0]);
                    } else {
                        scrollListener.onScrollTop();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the group with one weighted radio button per entry and checks the first. A null or
     * empty list leaves the group empty.
     */
    public static void fillRadioButtons(Activity activity, List<TravelIndexRadioBean.DataBean> data, RadioGroup radioGroup) {
        radioGroup.removeAllViews();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                TravelIndexRadioBean.DataBean dataBean = data.get(i);
                RadioButton radioButton = new RadioButton(activity);
                // Width 0 with weight 1 shares the row equally, and -1 is MATCH_PARENT for the
                // height.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, -1);
                layoutParams.weight = 1;
                radioButton.setLayoutParams(layoutParams);
                radioButton.setText(dataBean.getLabel());
                radioButton.setTextSize(12);
                radioButton.setTextColor(activity.getResources().getColor(R.color.font_19));
                radioButton.setPadding(ScreenUtils2.dip2px(activity, 8f), 0, 0, 0);
                radioButton.setButtonDrawable(R.drawable.select_cb_red_gray);
                // Each id is the item's list position, so the group's checked id maps directly
                // back to an index in data.
                radioButton.setId(i);
                // RadioGroup's addView notices a child that is already checked, so checking before
                // adding makes position 0 the group's initial selection.
                if (i == 0) {
                    radioButton.setChecked(true);
                }
                radioGroup.addView(radioButton);
            }
        }
    }

    /**
     * Puts the drawable below the text at its minimum size, with paddingDp converted to pixels as
     * the gap.
     */
    public static void setBottomDrawable(Activity activity, int resid, TextView textView, int paddingDp) {
        Drawable img_off = activity.getResources().getDrawable(resid);
        // setCompoundDrawables uses the drawable's own bounds, so bounds must be set first or
        // nothing would be drawn.
        img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
        textView.setCompoundDrawables(null, null, null, img_off);
        textView.setCompoundDrawablePadding(ScreenUtils2.dip2px(activity, paddingDp));
    }

    /**
     * Applies setTextBold to each view. A null array returns at once, and null entries are skipped
     * inside setTextBold.
     */
    public static void setViewsBold(boolean bold, TextView... textViews) {
        if (textViews == null) {
            return;
        }
        for (TextView tv : textViews) {
            setTextBold(tv, bold);
        }
    }

    /**
     * Same loop as setViewsBold: a null array is ignored and each view goes through setTextBold.
     */
    public static void setTextsBold(boolean bold, TextView... textViews) {
        if (textViews == null) {
            return;
        }
        for (TextView tv : textViews) {
            setTextBold(tv, bold);
        }
    }

    /**
     * Uses the paint's fake-bold flag instead of swapping the typeface, so the font and text size
     * stay the same. A null view or paint is ignored.
     */
    public static void setTextBold(TextView tv, boolean bold) {
        if (tv == null) {
            return;
        }
        Paint textPaint = tv.getPaint();

        if (bold) {
            if (textPaint != null) {
                textPaint.setFakeBoldText(true);
            }
        } else {
            if (textPaint != null) {
                textPaint.setFakeBoldText(false);
            }
        }
    }

    /**
     * Clears the row and shows at most four goods. Each goods item's image is a square whose side
     * is a quarter of the width left after a 75dp reserve.
     */
    public static void addGoodsItems(BaseActivity activity, List<ShopActivitiesBean.DataBean.GoodsBean> data, LinearLayout
            ll) {
        ll.removeAllViews();
        int width = ScreenUtils2.getScreenWidth(activity);
        // For example, on a 1080px screen where 75dp becomes 225px, each item is (1080 − 225) / 4
        // = 213px wide.
        int itemWidth = (width - ScreenUtils2.dip2px(activity, 75)) / 4;

        // One params instance is created before the loop and given to every item view, and its
        // rightMargin is updated inside the loop.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The loop stops at four items or at the end of the list, whichever comes first. data must
        // not be null.
        for (int i = 0; i < data.size() && i < 4; i++) {
            params.rightMargin = i == 0 ? 0 : ScreenUtils2.dip2px(activity, 9);
            ShopActivitiesBean.DataBean.GoodsBean bean = data.get(i);
            View view = activity.getLayoutInflater().inflate(R.layout.item_shop_home_ps, null, false);
            view.setLayoutParams(params);
            View rl_iv = view.findViewById(R.id.rl_iv);
            // The image wrapper is given the item width for both sides, so the picture is square
            // whatever the item layout declares.
            rl_iv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));

            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_label = view.findViewById(R.id.tv_label);
            TextView tv_count = view.findViewById(R.id.tv_count);
            ImageView iv = view.findViewById(R.id.iv);
            ImageLoader.load2(activity, bean.getMainPicture(), iv);
            StringUtils.setPriceText(activity, tv_price, bean.getMinPrice(), 10, 16);

            // The first two items are labelled "拼团" with a yellow gradient and the rest "秒杀" with
            // an orange gradient, by position only.
            if (i < 2) {
                tv_label.setText("拼团");
                tv_label.setBackgroundResource(R.drawable.shape_gradient_yellow_c20);
            } else {
                tv_label.setText("秒杀");
                tv_label.setBackgroundResource(R.drawable.shape_gradient_orange_c20);
            }
            tv_count.setText("已有"+bean.getBuyCount()+"人购买");
            ll.addView(view);
            // A tap jumps using the bean's own type, URL and id.
            view.setOnClickListener(v -> {
                BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
            });
        }
    }

    /**
     * Clears the row and adds one activity item per entry, with no cap on the count. Each item
     * gets a square image of the same computed width as in addGoodsItems.
     */
    public static void addActiveGoodsItems(BaseActivity activity, List<ShopActivitiesBean.DataBean.GoodsBean> data, LinearLayout
            ll) {
        ll.removeAllViews();
        int width = ScreenUtils2.getScreenWidth(activity);
        int itemWidth = (width - ScreenUtils2.dip2px(activity, 75)) / 4;

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < data.size(); i++) {
            // The zero right margin applies only to the first item, and only when the row is the
            // container with the ll_action2_content id. Every other case gets 9dp.
            if (ll.getId()==R.id.ll_action2_content&&i==0){
                params.rightMargin = 0;
            }else {
                params.rightMargin =  ScreenUtils2.dip2px(activity, 9);
            }
            ShopActivitiesBean.DataBean.GoodsBean bean = data.get(i);
            View view = activity.getLayoutInflater().inflate(R.layout.item_shop_home_active, null, false);
            view.setLayoutParams(params);
            view.setLayoutParams(params);
            ImageView iv = view.findViewById(R.id.iv);
            // The image itself, not a wrapper, is resized to a square of the item width.
            iv.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));

            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_price = view.findViewById(R.id.tv_price);
            TextView tv_old_price = view.findViewById(R.id.tv_old_price);
            ImageLoader.load2(activity, bean.getMainPicture(), iv);

            tv_title.setText(bean.getName());
            StringUtils.setPriceText(activity, tv_price, bean.getMinPrice(), 10, 16);
            // The old price is prefixed with the yuan sign, and the strike-through paint flag
            // marks it as superseded.
            tv_old_price.setText("￥"+bean.getOldPrice());
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ll.addView(view);
            view.setOnClickListener(v -> {
                BaseActivity.jump(activity, bean.getType(), bean.getJumpUrl(), bean.getUuuid());
            });
        }
    }

    /**
     * Returns keyWord unchanged when keyWord or name is empty. Otherwise it returns styled text
     * built from the home_search string template, with the keyword marked inside name.
     */
    public static CharSequence buildHighlightText(Context context, String keyWord, String name) {
        // The default is the raw keyword, so callers receive it unchanged, possibly null or empty,
        // whenever either input is empty.
        CharSequence text = keyWord;
        //如果两个中有空
        if (StringUtils.isAnyEmpty(keyWord, name)) {
            //有为空的那个也不处理
        } else {
            //均不为空的进行高亮处理
            String[] split = StringUtils.splitByKeyword(keyWord, name);
            // The split result is indexed 0 to 2, so it must hold at least three parts, which fill
            // the template's three placeholders in order.
            String format = String.format(context.getResources().getString(R.string.home_search), split[0], split[1], split[2]).toString();
            // The HTML is parsed into styled text, so the template's colour marks the keyword.
            text = Html.fromHtml(format);
        }
        // The result is either the original keyword or styled text from the HTML parse, which is
        // why the return type is CharSequence.
        return text;
    }

    /**
     * Rebuilds chips from the search-history layout, one per hot-search entry. A chip shows its
     * icon only when the entry has a non-empty icon URL.
     */
    public static void addSearchHotTags(BaseActivity activity, List<HomeSearchHotBean.DataBean> tags, CLFlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                HomeSearchHotBean.DataBean tag = tags.get(i);
                LinearLayout lin = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.include_item_search_history, null, false);
                TextView tv_name = lin.findViewById(R.id.tv_name);
                ImageView iv = lin.findViewById(R.id.iv);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, ScreenUtils2.dip2px(activity, 9f), ScreenUtils2.dip2px(activity, 9f));
                lin.setLayoutParams(params);
                tv_name.setText(tag.getTitle());
                // The icon view is hidden when there is no URL, so no empty image takes space in
                // the chip.
                if (!StringUtils.isEmptyOrNullString(tag.getIcon())) {
                    iv.setVisibility(View.VISIBLE);
                    ImageLoader.load2(activity, tag.getIcon(), iv);
                } else {
                    iv.setVisibility(View.GONE);
                }
                flexboxLayout.addView(lin);
            }
        }
    }

    /**
     * Same chip layout as addSearchHotTags, filled from plain strings. The icon is always hidden
     * because history entries have none.
     */
    public static void addSearchHistory(BaseActivity activity, List<String> tags, CLFlexboxLayout flexboxLayout) {
        flexboxLayout.removeAllViews();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                LinearLayout lin = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.include_item_search_history, null, false);
                TextView tv_name = lin.findViewById(R.id.tv_name);
                ImageView iv = lin.findViewById(R.id.iv);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, ScreenUtils2.dip2px(activity, 9f), ScreenUtils2.dip2px(activity, 9f));
                lin.setLayoutParams(params);
                tv_name.setText(tags.get(i));
                iv.setVisibility(View.GONE);
                flexboxLayout.addView(lin);
            }
        }
    }

    /**
     * Appends one pill tab per name, with the first drawn as selected. A tap restyles all tabs and
     * reports the tapped index. The container is not cleared first.
     */
    public static void addSelectableTabs(Activity activity, String[] tabNames, LinearLayout linearLayout, TabSelectListener tabSelectListener) {
        for (int i = 0; i < tabNames.length; i++) {
            TextView tabItem = new TextView(activity);
            // The tag stores the tab's index, and the click handler reads it back as the value
            // passed to onSelected.
            tabItem.setTag(i);
            tabItem.setText(tabNames[i]);
            tabItem.setTextSize(14);

            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, ScreenUtils2.dip2px(activity, 10f), 0);
            tabItem.setLayoutParams(lp);

            tabItem.setPadding(ScreenUtils2.dip2px(activity, 10f), ScreenUtils2.dip2px(activity, 2f), ScreenUtils2.dip2px(activity, 10f), ScreenUtils2
                    .dip2px(activity, 2f));
            linearLayout.addView(tabItem);

            // Only the first tab starts in the selected style. No listener call is made for this
            // initial selection.
            if (i == 0) {
                tabItem.setBackgroundResource(R.drawable.shape_gradient_00d1ea_c15);
                tabItem.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                tabItem.setBackgroundResource(R.drawable.shape_seb_c15_ldot5);
                tabItem.setTextColor(activity.getResources().getColor(R.color.font_44));
            }

            // Every child of linearLayout is cast to TextView, so the container must hold only
            // TextViews. All tabs are first reset to unselected, then the tapped one is
            // highlighted, which keeps exactly one selected.
            tabItem.setOnClickListener(v -> {
                for (int j = 0; j < linearLayout.getChildCount(); j++) {
                    TextView childAt = ((TextView) linearLayout.getChildAt(j));
                    childAt.setBackgroundResource(R.drawable.shape_seb_c15_ldot5);
                    childAt.setTextColor(activity.getResources().getColor(R.color.font_44));
                }
                TextView view = (TextView) v;
                view.setBackgroundResource(R.drawable.shape_gradient_00d1ea_c15);
                view.setTextColor(activity.getResources().getColor(R.color.white));
                if (tabSelectListener != null) {
                    // The index comes from the tag, not the child position. If tabs were appended
                    // by a second call, their indices restart at 0.
                    tabSelectListener.onSelected((Integer) view.getTag());
                }
            });
        }
    }

    /**
     * Appends, for each group, a title, one row per note (a fixed 100dp orange label beside its
     * content) and a 1dp divider. A null list adds nothing, and existing children are kept.
     */
    public static void addSceneryNotes(Activity activity, List<DntionSceneryNotePopup.NoteGroup> data, LinearLayout linearLayout) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            DntionSceneryNotePopup.NoteGroup itemContentGroup = data.get(i);
            TextView tvTitle = new TextView(activity);
            tvTitle.setText(itemContentGroup.getTitle());
            tvTitle.setSingleLine(true);
            tvTitle.setTextColor(activity.getResources().getColor(R.color.font_19));
            tvTitle.setTextSize(18);

            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first group's title gets a 15dp top gap and later groups get 20dp, which adds to
            // the divider's own 20dp margins.
            lp.setMargins(0, ScreenUtils2.dip2px(activity, i == 0 ? 15f : 20f), 0, 0);
            tvTitle.setLayoutParams(lp);
            linearLayout.addView(tvTitle);

            for (int j = 0; j < itemContentGroup.getItems().size(); j++) {
                // Each element of getItems() is cast to NoteItem, so every item in a group must be
                // of that type. getItems() must not return null.
                DntionSceneryNotePopup.NoteGroup.NoteItem itemContent =
                        (DntionSceneryNotePopup.NoteGroup.NoteItem) itemContentGroup.getItems().get(j);
                LinearLayout linearLayoutItem = new LinearLayout(activity);
                linearLayoutItem.setPadding(0, ScreenUtils2.dip2px(activity, 10f), 0, 0);
                LinearLayout.LayoutParams lpItem =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutItem.setLayoutParams(lpItem);

                TextView tvItemTitle = new TextView(activity);
                tvItemTitle.setText(itemContent.getTitle());
                tvItemTitle.setSingleLine(true);
                tvItemTitle.setTextColor(activity.getResources().getColor(R.color.orange));
                tvItemTitle.setTextSize(12);
                tvItemTitle.setGravity(Gravity.CENTER);
                tvItemTitle.setPadding(ScreenUtils2.dip2px(activity, 6f), ScreenUtils2.dip2px(activity, 6f),
                        ScreenUtils2.dip2px(activity, 6f), ScreenUtils2.dip2px(activity, 6f));
                // A fixed 100dp label width keeps the content column aligned across rows. The
                // label is single-line, so longer titles are cut off.
                LinearLayout.LayoutParams lpItemTitle =
                        new LinearLayout.LayoutParams(ScreenUtils2.dip2px(activity, 100f), LinearLayout.LayoutParams.WRAP_CONTENT);
                tvItemTitle.setLayoutParams(lpItemTitle);
                tvItemTitle.setBackgroundResource(R.drawable.shape_sorange_c3_ldot5);
                linearLayoutItem.addView(tvItemTitle);

                TextView tvItemContent = new TextView(activity);
                tvItemContent.setText(itemContent.getContent());
                tvItemContent.setTextColor(activity.getResources().getColor(R.color.font_19));
                tvItemContent.setTextSize(14);
                tvItemContent.setPadding(ScreenUtils2.dip2px(activity, 15f), 0, 0, 2);
                LinearLayout.LayoutParams lpItemContent =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvItemContent.setLayoutParams(lpItemContent);
                linearLayoutItem.addView(tvItemContent);

                linearLayout.addView(linearLayoutItem);
            }

            // A divider closes every group, including the last one.
            View view = new View(activity);
            view.setBackgroundColor(activity.getResources().getColor(R.color.bg_line));
            LinearLayout.LayoutParams layoutParamsLine =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(activity, 1f));
            layoutParamsLine.setMargins(0, ScreenUtils2.dip2px(activity, 20f), 0, ScreenUtils2.dip2px(activity, 20f));
            view.setLayoutParams(layoutParamsLine);
            linearLayout.addView(view);
        }
    }

    /**
     * Allows pull-to-refresh only while the app bar is fully expanded. A null argument returns
     * without attaching anything.
     */
    public static void bindSwipeToAppBar(AppBarLayout appBarLayout, SwipeRefreshLayout refreshLayout) {
        if (appBarLayout == null || refreshLayout == null) {
            return;
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses, so
                // refreshing is enabled only at 0. Otherwise a downward swipe would trigger a
                // refresh instead of expanding the bar.
                refreshLayout.setEnabled(i >= 0);
            }
        });
    }

    /**
     * Replaces each existing tab's view with a single-line, centred 14sp TextView holding the
     * tab's current text. Tabs added later are not styled.
     */
    public static void styleTabs(Context context, TabLayout tab) {
        for (int i = 0; i < tab.getTabCount(); i++) {
            TabLayout.Tab tabAt = tab.getTabAt(i);
            TextView itemTv = new TextView(context);
            itemTv.setText(tabAt.getText());
            itemTv.setGravity(Gravity.CENTER);
            itemTv.setTextSize(14);
            itemTv.setTextColor(context.getResources().getColor(R.color.font_19));
            itemTv.setSingleLine();

            // After setCustomView, selected-state colours come only from this TextView, and this
            // one has a single fixed colour.
            tabAt.setCustomView(itemTv);
        }
    }

    /**
     * Receives the index of the tab the user tapped in addSelectableTabs.
     */
    public interface TabSelectListener {
        void onSelected(int index);
    }

    /**
     * Reports the NestedScrollView's absolute scroll position against fromHeight. Unlike the
     * RecyclerView variant, no running total is needed.
     */
    public static void setScrollListener(NestedScrollView scrollView, int fromHeight, ScrollListener scrollListener) {
        // NestedScrollView keeps a single change listener, so this replaces any listener set
        // earlier on the same view.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldX, int oldY) {
                if (scrollListener != null) {
                    if (scrollY >= fromHeight) {
                        scrollListener.onScrollChanged(scrollY);
                    } else {
                        scrollListener.onScrollTop();
                    }
                }
            }
        });
    }

    /**
     * onScrollChanged receives the distance once it reaches the threshold. onScrollTop is called
     * on every scroll event below the threshold, not just once.
     */
    public interface ScrollListener {
        void onScrollTop();

        void onScrollChanged(int distance);
    }

    /**
     * Maps a type code to an icon: "0", "1", "2" and "4" have their own icons. Any other code,
     * including "3", null or empty, falls back to the grey search icon.
     */
    public static int getIconResForCode(String code) {
        if (!StringUtils.isEmptyOrNullString(code)) {
            switch (code) {
                case "0":
                    return R.drawable.people_blue;
                case "1":
                    return R.drawable.icon9;
                case "2":
                    return R.drawable.icon8;
                case "4":
                    return R.drawable.icon18;
            }
        }
        // The empty check above keeps null out of the string switch, which would otherwise throw.
        return R.drawable.search_gray;
    }

    /**
     * 取第一个可见条目的位置，仅支持 Linear/Grid/StaggeredGrid 三种 LayoutManager
     */
    public static int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // Returns the adapter position of the first visible item. Any manager other than the three
        // supported types, including null, makes it throw InvalidParameterException.
        int position;
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            // Nothing on this path matched the two earlier types, so only a staggered grid
            // continues and anything else throws.
            if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                throw new InvalidParameterException("parameter is not LinearLayoutManager or GridLayoutManager");
            }
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one first-visible position per span, so the array is sized
            // to the span count and reduced to a single position by
            // PositionUtils.getFirstPosition.
            position = PositionUtils.getFirstPosition(
                    staggeredManager.findFirstVisibleItemPositions(new int[staggeredManager.getSpanCount()]));
        }
        return position;
    }

    /**
     * Counts how many lines the view's current text would use at width w, capped at the view's
     * maximum line count.
     */
    public static int getVisibleLineCount(TextView textView, int w) {
        // The compound paddings on both sides are subtracted, so the measured width is the text
        // area alone. For w = 600 with 20px on each side, the text is laid out at 560.
        int lineWidth = w - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        // API 23 and later use StaticLayout.Builder, which can copy break strategy and
        // hyphenation. Older versions use the deprecated constructor.
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? buildStaticLayoutBuilder(textView, lineWidth)
                : buildStaticLayout(textView, lineWidth);
        int visibleLineCount = staticLayout.getLineCount();
        int maxAllowedLine = textView.getMaxLines();
        // Returns the smaller of the laid-out line count and getMaxLines. For example, text that
        // needs 5 lines in a view limited to 3 gives 3.
        return maxAllowedLine > visibleLineCount ? visibleLineCount : maxAllowedLine;
    }

    /**
     * Pre-API-23 path: builds the layout with the view's text, paint, spacing, font padding and
     * ellipsize mode, with the ellipsized width set to the full line width.
     */
    @SuppressWarnings("deprecation")
    private static StaticLayout buildStaticLayout(TextView textView, int width) {
        return new StaticLayout(textView.getText(), 0, textView.getText().length(), textView.getPaint(),
                width, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(), textView.getIncludeFontPadding(),
                textView.getEllipsize(), width);
    }

    /**
     * API 23+ path: copies the view's text direction, spacing, padding, break strategy,
     * hyphenation and line limit into a builder so the count matches what the view would draw.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static StaticLayout buildStaticLayoutBuilder(TextView textView, int width) {
        StaticLayout.Builder staticLayoutBuilder = StaticLayout.Builder.obtain(textView.getText(), 0,
                textView.getText().length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // Justification mode exists only from API 26, so it is copied only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            staticLayoutBuilder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has a mode and no key listener, which matches
        // TextView, since editable text is not ellipsized.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            staticLayoutBuilder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(width);
        }
        return staticLayoutBuilder.build();
    }

    /**
     * Returns a drawable filled with bg and with 8dp rounded corners. bg is a colour value, not a
     * resource id.
     */
    public static Drawable createRoundedDrawable(Context context, int bg) {
        PaintDrawable drawableHot = new PaintDrawable(bg);
        drawableHot.setCornerRadius(ScreenUtils2.dip2px(context, 8f));
        return drawableHot;
    }

    /**
     * Returns an outline-only rounded drawable in the colour stroke. The corner radius comes from
     * strokeWidth and the line thickness from size, both converted from dp.
     */
    public static Drawable createStrokedDrawable(Context context, int stroke, float strokeWidth, float size) {
        PaintDrawable drawableHot = new PaintDrawable();
        drawableHot.getPaint().setColor(stroke);
        drawableHot.getPaint().setStyle(Paint.Style.STROKE);
        drawableHot.getPaint().setStrokeWidth(ScreenUtils2.dip2px(context, size));
        drawableHot.setCornerRadius(ScreenUtils2.dip2px(context, strokeWidth));
        return drawableHot;
    }

    /**
     * Keeps the colour's RGB and scales its existing alpha by the factor. Values are truncated
     * toward zero, so opaque 0xFF336699 with 0.5 gives alpha 127 (from 127.5).
     */
    public static int withAlpha(int color, float alpha) {
        int baseRed = Color.red(color);
        int baseGreen = Color.green(color);
        int baseBlue = Color.blue(color);
        int baseAlpha = Color.alpha(color);
        // The factor multiplies the current alpha instead of replacing it, so a colour that is
        // already half transparent becomes a quarter opaque at 0.5. A factor above 1 can push the
        // alpha past 255.
        return Color.argb((int) (baseAlpha * alpha), baseRed, baseGreen, baseBlue);
    }
}
