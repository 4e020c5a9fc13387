/*
 * Shows preset popup menus next to a view, and builds the entries such a popup lists. A PopMenu
 * instance fills its own map from menu type to a MenuItem, which holds a label, an icon and either
 * a target activity class or a url and path pair. getMenuItems then returns the entries for the
 * instance's requested types, in the order requested. Each static method picks a fixed array of
 * types and passes it to PopupHelper, with either no offset, an offset derived from baseOffset, or
 * an offset plus extraOffset.
 */
package com.pf.palmplanet.common;

import android.view.View;

import com.pf.palmplanet.R;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.ui.activity.person.InfoCenterActivity;
import com.pf.palmplanet.ui.activity.person.MyCollectionActivity;
import com.pf.palmplanet.ui.activity.person.MySkimListActivity;
import com.pf.palmplanet.ui.activity.person.RouteOrderActivity;
import com.pf.palmplanet.ui.activity.person.TicketOrderActivity;
import com.pf.palmplanet.ui.activity.shopmall.ShopMallOrderListActivity;
import com.pf.palmplanet.util.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.pf.palmplanet.common.PopMenu.MenuType.*;

public class PopMenu {
    /**
     * Offset passed to PopupHelper by most static variants, sometimes lowered: baseOffset - 15 =
     * -5 and baseOffset - 5 = 5. It is static and not final, so a change affects every caller.
     */
    private static int baseOffset = 10;
    /**
     * Used only as the extra argument to showMoreFunPopupWithMargin, next to baseOffset - 15.
     */
    private static int extraOffset = 15;
    /**
     * Keys of itemMap. ORDER_HOTEL has no entry in initItems, so getMenuItems drops it.
     */
    public enum MenuType{
        ORDER_SHOP,
        ORDER_HOTEL,
        ORDER_TICKET,
        ORDER_ROUTE,
        FEEDBACK,
        COLLECT,
        SCAN,
        SHARE,
        RETRANS,
        INFO,
        SERVICE,
        HOME
    }
    /**
     * Sets which items appear and in what order. The caller's array is stored without a copy, so
     * later changes to it show up in getMenuItems.
     */
    private MenuType[] menuTypes;
    /**
     * One menu entry. The constructor chosen decides whether it carries a target activity or a url
     * and path pair; the other fields stay null.
     */
    public static class MenuItem{
        private MenuType type;
        private int icon;
        private String label;
        /**
         * Defaults to an empty string, so getSubtitle returns null only if null is set explicitly.
         */
        private String subtitle = "";
        private String url;
        private String path;
        private Class<?> target;

        public MenuItem(MenuType type,String label,int icon){
            // Used for entries such as SHARE and RETRANS, which carry no target or URL.
            this(type,label,icon,null);
        }
        public MenuItem(MenuType type,String label,int icon,Class<?> target){
            this.icon =  icon;
            this.type = type;
            this.target = target;
            this.label = label;
        }

        /**
         * Leaves target null, so entries built here are told apart from activity entries by their
         * url and path.
         */
        public MenuItem(MenuType type, String label, int icon, String url, String path) {
            this.type = type;
            this.label = label;
            this.icon = icon;
            this.url = url;
            this.path = path;
        }

        public Class<?> getTarget() {
            return target;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getIcon() {
            return icon;
        }

        public String getPath() {
            return path;
        }

        public String getLabel() {
            return label;
        }

        public MenuType getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Changes only the item in this instance's map, because initItems creates fresh MenuItem
         * objects for each PopMenu.
         */
        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
    private HashMap<MenuType, MenuItem> itemMap;

    /**
     * Runs once per instance and adds one entry for each MenuType except ORDER_HOTEL, eleven in
     * all.
     */
    private void initItems(){
        itemMap = new HashMap<>();
        itemMap.put(INFO,new MenuItem(INFO,"消息",R.drawable.info_black, InfoCenterActivity.class));
        // FEEDBACK puts an identifier string in url and a page route in path, instead of an
        // activity class.
        itemMap.put(FEEDBACK,new MenuItem(FEEDBACK,"反馈", R.drawable.more_feedback,"YOUR_UNIMP_APP_ID","/pages/helpAndFeedback/helpAndFeedback?notBackAble=true"));
        itemMap.put(COLLECT,new MenuItem(COLLECT,"收藏", R.drawable.more_star_black, MyCollectionActivity.class));
        itemMap.put(SCAN,new MenuItem(SCAN,"浏览",R.drawable.more_scan, MySkimListActivity.class));
        itemMap.put(SHARE,new MenuItem(SHARE,"分享",R.drawable.share_black));
        itemMap.put(RETRANS,new MenuItem(RETRANS,"转发",R.drawable.share_black));
        // SERVICE leaves url empty and puts the web address in path. The same address is
        // hard-coded in openCustomerService, so the two must be changed together.
        itemMap.put(SERVICE,new MenuItem(SERVICE,"客服",R.drawable.service_black_arc,"","https://im.service.example/mobile.html?type=user&id=37435&storeId=1"));
        // The three order entries share a label and icon and differ only by target activity, so
        // each preset menu lists at most one of them.
        itemMap.put(ORDER_SHOP,new MenuItem(ORDER_SHOP,"订单",R.drawable.more_order,ShopMallOrderListActivity.class));
        itemMap.put(ORDER_TICKET,new MenuItem(ORDER_TICKET,"订单",R.drawable.more_order,TicketOrderActivity.class));
        itemMap.put(ORDER_ROUTE,new MenuItem(ORDER_ROUTE,"订单",R.drawable.more_order,RouteOrderActivity.class));
        // Passes an explicit null target, which is the same as using the three-argument
        // constructor.
        itemMap.put(HOME,new MenuItem(HOME,"首页",R.drawable.more_home, null));

    }
    /**
     * A null array is rejected before the map is built; an empty array is accepted and yields an
     * empty list.
     */
    public PopMenu(MenuType[] items){
        if(items == null){
            throw new IllegalArgumentException("types 不能为空");
        }
        initItems();
        this.menuTypes = items;
    }
    /**
     * Builds a new list on every call, following menuTypes. Types without a map entry are skipped,
     * and duplicates repeat the same MenuItem object; for example {INFO, ORDER_HOTEL, INFO} gives
     * two references to the INFO item.
     */
    public List<MenuItem> getMenuItems(){
        List<MenuItem> ret = new ArrayList<>();

        for(int i = 0; i < menuTypes.length; i++){
            MenuItem mi = itemMap.get(menuTypes[i]);
            if(mi != null){
                ret.add(mi);
            }
        }

        return ret;
    }
    /**
     * Despite the get prefix, this and the similar static methods return nothing; they only hand a
     * type array to PopupHelper for display.
     */
    public static void getShareMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                SHARE,
                FEEDBACK,
                ORDER_SHOP,
                SCAN,
        };
        // Uses the unadjusted offset of 10.
        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset,items);

    }
    public static void getInfoMenu(BaseActivity activity, View v) {
        MenuType[] items = new MenuType[]{
                INFO,
                FEEDBACK,
                COLLECT,
                SCAN,
        };
        // Default variant, with no offset argument.
        PopupHelper.showMoreFunPopupDefault(activity,v,items);

    }
    public static void getRetransShareMenu(BaseActivity activity, View v) {
        MenuType[] items = new MenuType[]{
                INFO,
                RETRANS,
                FEEDBACK,
                COLLECT,
                SCAN,
        };
        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset,items);
    }
    /**
     * Same four items as getInfoMenu, getFeedbackMenu, getStandardMenu and showInfoFeedbackMenu;
     * it differs only by using the offset variant instead of the default.
     */
    public static void getCompactMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                FEEDBACK,
                COLLECT,
                SCAN,
        };
        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset,items);

    }
    public static void getFeedbackMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                FEEDBACK,
                COLLECT,
                SCAN,
        };
        PopupHelper.showMoreFunPopupDefault(activity,v,items);


    }
    /**
     * Same as the standard four items, with ORDER_TICKET added last.
     */
    public static void getTicketMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                FEEDBACK,
                COLLECT,
                SCAN,
                ORDER_TICKET
        };
        PopupHelper.showMoreFunPopupDefault(activity,v,items);

    }
    /**
     * Opens the service page directly through BaseActivity.jump, without building a menu.
     */
    public static void openCustomerService(BaseActivity activity){
        BaseActivity.jump(activity, "H5", "在线客服", "https://im.service.example/mobile.html?type=user&id=37435&storeId=1", "");
    }
    public static void getStandardMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                FEEDBACK,
                COLLECT,
                SCAN,
        };
        PopupHelper.showMoreFunPopupDefault(activity,v,items);

    }
    public static void getShopOrderMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                ORDER_SHOP,
                INFO,
                FEEDBACK,
                COLLECT,
                SCAN,
                SHARE
        };
        PopupHelper.showMoreFunPopupDefault(activity,v,items);

    }
    public static void showShopOrderOffsetMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                ORDER_SHOP,
                FEEDBACK,
                COLLECT,
                SCAN
        };
        // 10 - 15 gives a negative offset of -5.
        int offset = baseOffset - 15;
        PopupHelper.showMoreFunPopupWithMargin(activity,v,offset,extraOffset,items);
    }
    public static void showFeedbackShareMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                FEEDBACK,
                COLLECT,
                SCAN,
                SHARE
        };

        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset,items);
    }
    public static void showFeedbackShareMenuOffset(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                FEEDBACK,
                COLLECT,
                SCAN,
                SHARE
        };

        // Same items as showFeedbackShareMenu, but with an offset of 10 - 15 = -5.
        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset-15,items);
    }
    public static void showRouteShareMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                SHARE,
                FEEDBACK,
                COLLECT,
                SCAN,
                ORDER_ROUTE
        };

        // 10 - 5 = 5; showRouteShareMenuDefault lists the same items at 10.
        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset - 5,items);
    }
    public static void showRouteShareMenuDefault(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                SHARE,
                FEEDBACK,
                COLLECT,
                SCAN,
                ORDER_ROUTE
        };

        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset,items);
    }
    public static void showFeedbackShareMenuSmall(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                FEEDBACK,
                COLLECT,
                SCAN,
                SHARE
        };

        // Same items as showFeedbackShareMenu, with an offset of 5.
        PopupHelper.showMoreFunPopupWithXOffset(activity,v,baseOffset - 5,items);
    }
    public static void showShopOrderSimpleMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                ORDER_SHOP,
                FEEDBACK,
                SCAN,
        };
        // Same offsets as showShopOrderOffsetMenu, -5 and 15, but without COLLECT.
        PopupHelper.showMoreFunPopupWithMargin(activity,v,baseOffset - 15,extraOffset,items);
    }
    public static void showInfoFeedbackMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                FEEDBACK,
                COLLECT,
                SCAN,
        };
        PopupHelper.showMoreFunPopupDefault(activity,v,items);
    }
    public static void showInfoHomeMenu(BaseActivity activity, View v){
        MenuType[] items = new MenuType[]{
                INFO,
                HOME,
        };
        // The HOME item carries neither a target nor a url, unlike the INFO item shown with it.
        PopupHelper.showMoreFunPopupDefault(activity,v,items);
    }
}
