/*
 * Wraps the server endpoints declared on ApiService in static helpers. Each helper builds its
 * request parameters, gets a service proxy through getRetrofit().create(ApiService.class) and
 * passes the resulting Observable through applySchedulers. The helpers come in two shapes. The
 * first returns that Observable, and the calling screen subscribes and handles the result. The
 * second is a paged loader: it subscribes itself with a BaseSubscriber bound to the given activity
 * and reports to a PagedListLoader or WorldListController. A paged loader puts the page number
 * under "current" and a page size under "size" in a TreeMap and logs the map as JSON. On success
 * it passes the response's records to onDataLoaded with the caller's requestCode, and on error it
 * passes the same requestCode to onLoadFailed. A few loaders first wrap records in list-item
 * types, set selection flags or insert date headers.
 */
package com.pf.palmplanet.net.api;

import android.view.View;

import cn.rallera.cplibrary.util.LogUtils;
import cn.rallera.cplibrary.util.date.DateFormatUtils;

import com.google.gson.Gson;
import com.pf.palmplanet.base.BaseActivity;
import com.pf.palmplanet.base2.BaseResponse;
import com.pf.palmplanet.base2.BaseSubscriber;
import com.pf.palmplanet.base2.PagedListLoader;
import com.pf.palmplanet.base2.RetrofitManager;
import com.pf.palmplanet.callback.ResultCallback;
import com.pf.palmplanet.common.LayoutMode;
import com.pf.palmplanet.model.AppLocationBean;
import com.pf.palmplanet.model.CheckMpUpdateBean;
import com.pf.palmplanet.model.CheckUpdateBean;
import com.pf.palmplanet.model.ComDataBean;
import com.pf.palmplanet.model.ComDataStrBean;
import com.pf.palmplanet.model.UploadImgBean;
import com.pf.palmplanet.model.cmnity.BlogPlanetCommunityBean;
import com.pf.palmplanet.model.cmnity.CityPartyDetailBean;
import com.pf.palmplanet.model.cmnity.CityPieListBean;
import com.pf.palmplanet.model.cmnity.CmnitySearchHistoryBean;
import com.pf.palmplanet.model.cmnity.CmnitySearchKeyWordBean;
import com.pf.palmplanet.model.cmnity.CmnityTopicBean;
import com.pf.palmplanet.model.cmnity.ComnityButtonMPBean;
import com.pf.palmplanet.model.cmnity.PageAllCityPieBean;
import com.pf.palmplanet.model.cmnity.PageAllHotTopicBean;
import com.pf.palmplanet.model.cmnity.PageAllUserBean;
import com.pf.palmplanet.model.cmnity.PraiseFocusBean;
import com.pf.palmplanet.model.cmnity.SquarePageDetailBean;
import com.pf.palmplanet.model.cmnity.SquarePageListBean;
import com.pf.palmplanet.model.cmnity.TopicDetailBean;
import com.pf.palmplanet.model.cmnity.UserFollowBean;
import com.pf.palmplanet.model.customization.HotPopularRouteBean;
import com.pf.palmplanet.model.customization.HotRoadBean;
import com.pf.palmplanet.model.customization.MadeDetailBean;
import com.pf.palmplanet.model.customization.MadeEditDetailBean;
import com.pf.palmplanet.model.customization.MadeHotelBean;
import com.pf.palmplanet.model.customization.MadeHotelSelectBean;
import com.pf.palmplanet.model.customization.MadedAddScenicBean;
import com.pf.palmplanet.model.customization.MadedTravelInfoBean;
import com.pf.palmplanet.model.customization.MineTripBean;
import com.pf.palmplanet.model.customization.MineTripPartBean;
import com.pf.palmplanet.model.dnation.DenationAroundBean;
import com.pf.palmplanet.model.dnation.DnationAllCitiesBean;
import com.pf.palmplanet.model.dnation.DnationAllContinentsBean;
import com.pf.palmplanet.model.dnation.DnationAllCountriesBean;
import com.pf.palmplanet.model.dnation.DnationAllNewsBean;
import com.pf.palmplanet.model.dnation.DnationAllProvincesBean;
import com.pf.palmplanet.model.dnation.DnationCityInfoBean;
import com.pf.palmplanet.model.dnation.DnationItineraryBean;
import com.pf.palmplanet.model.dnation.DnationNDeliciousBean;
import com.pf.palmplanet.model.dnation.DnationNHotelBean;
import com.pf.palmplanet.model.dnation.DnationNScenicBean;
import com.pf.palmplanet.model.dnation.DnationNSupermarketBean;
import com.pf.palmplanet.model.dnation.DnationNewsTypeBean;
import com.pf.palmplanet.model.dnation.DnationPageDeliciousBean;
import com.pf.palmplanet.model.dnation.DnationPageHotelBean;
import com.pf.palmplanet.model.dnation.DnationPageScenicBean;
import com.pf.palmplanet.model.dnation.DnationPageSupermarketBean;
import com.pf.palmplanet.model.dnation.DnationTopicTitleBean;
import com.pf.palmplanet.model.dnation.MenuFilterBean;
import com.pf.palmplanet.model.home.HomeBannerTopBean;
import com.pf.palmplanet.model.home.HomeChinaHotBean;
import com.pf.palmplanet.model.home.HomeHotDestinationsBean;
import com.pf.palmplanet.model.home.HomeModuleBean;
import com.pf.palmplanet.model.home.HomeMonthActionDetailBean;
import com.pf.palmplanet.model.home.HomeMonthAllActionBean;
import com.pf.palmplanet.model.home.HomeOverseasNewsBean;
import com.pf.palmplanet.model.home.HomeOverseasScenicBean;
import com.pf.palmplanet.model.home.HomeSearchHotBean;
import com.pf.palmplanet.model.home.HomeSearchHotListBean;
import com.pf.palmplanet.model.home.HomeSearchTypesBean;
import com.pf.palmplanet.model.home.HomeSearchUnionBean;
import com.pf.palmplanet.model.home.HomeVpRandomBean;
import com.pf.palmplanet.model.home.HomeWorldCountryBean;
import com.pf.palmplanet.model.home.MenuTravelFilterBean;
import com.pf.palmplanet.model.home.SearchKeyWordBean;
import com.pf.palmplanet.model.home.SeasonPlayCitiesList;
import com.pf.palmplanet.model.home.SeasonPlayCitiesMothBean;
import com.pf.palmplanet.model.home.TravelIndexRadioBean;
import com.pf.palmplanet.model.home.TravelRoutePageBean;
import com.pf.palmplanet.model.home.WorldListMultiItem;
import com.pf.palmplanet.model.mine.CouponTabsBean;
import com.pf.palmplanet.model.mine.CouponsListBean;
import com.pf.palmplanet.model.mine.DraftListBean;
import com.pf.palmplanet.model.mine.DynamicReadBean;
import com.pf.palmplanet.model.mine.InfoDynamicPagesBean;
import com.pf.palmplanet.model.mine.InfoDynamicViewsBean;
import com.pf.palmplanet.model.mine.InfoMsgPagesBean;
import com.pf.palmplanet.model.mine.InfoMsgPagesItemBean;
import com.pf.palmplanet.model.mine.InfoMsgViewsBean;
import com.pf.palmplanet.model.mine.LoginBean;
import com.pf.palmplanet.model.mine.MessageAllCountBean;
import com.pf.palmplanet.model.mine.MinePageBean;
import com.pf.palmplanet.model.mine.MySkimListBean;
import com.pf.palmplanet.model.mine.MySkimMultiItemBean;
import com.pf.palmplanet.model.mine.OrderMessagePageBean;
import com.pf.palmplanet.model.mine.OtherPageInfoBean;
import com.pf.palmplanet.model.mine.PLevelExpHistoryBean;
import com.pf.palmplanet.model.mine.PLevelGuideBean;
import com.pf.palmplanet.model.mine.PLevelTaskBean;
import com.pf.palmplanet.model.mine.PLevelTaskDayBean;
import com.pf.palmplanet.model.mine.PPrivilegeBean;
import com.pf.palmplanet.model.mine.PStoreIncomeListBean;
import com.pf.palmplanet.model.mine.PStoreStaticsBean;
import com.pf.palmplanet.model.mine.PlevelBasicInfoBean;
import com.pf.palmplanet.model.mine.StoreGoodsList;
import com.pf.palmplanet.model.mine.StoreOrderList;
import com.pf.palmplanet.model.mine.StoreServiceItemBean;
import com.pf.palmplanet.model.mine.StoreServiceList;
import com.pf.palmplanet.model.mine.SysMessagePageBean;
import com.pf.palmplanet.model.shopmall.ProductListMultipleBean;
import com.pf.palmplanet.model.shopmall.ShopActivitiesBean;
import com.pf.palmplanet.model.shopmall.ShopCartUrlBean;
import com.pf.palmplanet.model.shopmall.ShopCollagePageBean;
import com.pf.palmplanet.model.shopmall.ShopDynamicTypesBean;
import com.pf.palmplanet.model.shopmall.ShopDynamicsBean;
import com.pf.palmplanet.model.shopmall.ShopHomeGoodsBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlace5CitiesBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceActionsBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceCitiesBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceInfoBean;
import com.pf.palmplanet.model.shopmall.ShopLocalPlaceTypesBean;
import com.pf.palmplanet.model.shopmall.ShopMallFunTypeBean;
import com.pf.palmplanet.model.shopmall.ShopOrderOneBean;
import com.pf.palmplanet.model.shopmall.ShopOrderTabsBean;
import com.pf.palmplanet.model.shopmall.ShopPavilionsBean;
import com.pf.palmplanet.model.shopmall.ShopPublicShopInfoBean;
import com.pf.palmplanet.model.shopmall.ShopSearchKeyWordBean;
import com.pf.palmplanet.model.shopmall.ShopSeckillBean;
import com.pf.palmplanet.model.shopmall.ShopSeckillPageBean;
import com.pf.palmplanet.model.shopmall.ShopSeckillTagsBean;
import com.pf.palmplanet.model.shopmall.ShopStoreCouponListBean;
import com.pf.palmplanet.model.shopmall.ShopStoreGoodsBean;
import com.pf.palmplanet.model.shopmall.ShopStoreInfoBean;
import com.pf.palmplanet.model.shopmall.ShopStoreOrderListBean;
import com.pf.palmplanet.model.shopmall.ShopStorePageBean;
import com.pf.palmplanet.model.shopmall.ShopStoresBean;
import com.pf.palmplanet.model.shopmall.TicketOrderListBean;
import com.pf.palmplanet.model.shopmall.TicketOrderOneBean;
import com.pf.palmplanet.model.shopmall.TravelOrderListBean;
import com.pf.palmplanet.model.shopmall.TravelOrderOneBean;
import com.pf.palmplanet.network.api.ApiService;
import com.pf.palmplanet.ui.activity.customization.MadeSelectSiteListActivity;
import com.pf.palmplanet.ui.activity.person.PLevelTaskRecordActivity;
import com.pf.palmplanet.ui.activity.person.StoreGoodsManageActivity;
import com.pf.palmplanet.ui.list.WorldListController;
import com.pf.palmplanet.util.StringUtils;

import rx.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every method here is static and the class declares no fields. Extending RetrofitManager lets the
 * helpers call getRetrofit and applySchedulers without qualifying them, so no instance of this
 * class is ever needed.
 */
public class PalmPlanetApi extends RetrofitManager {
    /**
     * 查看指定城市派下的蓝打列表信息
     */
    public static void loadCityPartyBlogs(BaseActivity activity, String cityPartyId, int newsType, int requestCode, int page, PagedListLoader listLoader) {
        // A TreeMap keeps its keys sorted, so the JSON written to the log lists them
        // alphabetically. The page goes in as an int, while size is the string "20". A newsType of
        // 0 sends type "new", and any other value, for example 1 or -1, sends "hot".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("cityPartyId", cityPartyId);
        map.put("type", newsType == 0 ? "new" : "hot");
        map.put("size", String.valueOf(20));
        // Logging serializes the whole map, including the party id and page number. It has no
        // effect on the request that follows.
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        // The Subscription returned by subscribe is not kept, so the caller cannot unsubscribe.
        // Results reach it only through the listLoader callbacks, tagged with the requestCode
        // given here.
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .postCityParty(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        // The records list goes to the loader unchanged, together with the
                        // caller's requestCode, so the loader can match this reply to the request
                        // that produced it.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override replaces BaseSubscriber's error handling, because
                        // super.onError is not called. Transport and parsing errors therefore go
                        // only to the loader.
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Returns an Observable for getReplaceHotel, built from the package, day number and point.
     * Nothing is subscribed here, so no request is made until the caller subscribes.
     */
    public static Observable<ComDataBean> getPackagePointComData(String dayNum, String pointId, String packageId) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("packageId", packageId);
        map.put("dayNum", dayNum);
        map.put("pointId", pointId);
        // What StringUtils.filterMap returns is what gets logged and sent, not the raw TreeMap.
        // Whatever that helper drops or reshapes never reaches the endpoint.
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));

        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getReplaceHotel(params));
    }

    /**
     * The whole dayLine list of per-day maps goes under one key, so its nested structure is
     * serialized along with the rest of the body. The filtered map is what saveTravel receives.
     */
    public static Observable<BaseResponse> saveDayLineScenics(String packageId, List<Map<String, Object>> dayLine) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("packageId", packageId);
        map.put("dayLine", dayLine);
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));

        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .saveTravel(params));
    }

    /**
    * 修改简介接口
    */
    public static Observable<LoginBean> updateResume(String individualResume, String userName) {
        // Both values are text, so a String-valued TreeMap is enough here. Unlike the login and
        // password helpers further down, this one logs the values as well as the keys.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("individualResume", individualResume);
        map.put("userName", userName);
        LogUtils.infoObj("", null, "json=" + new Gson().toJson(map));
        // setUserInfo replies with a LoginBean, so a subscriber receives a full user payload and
        // not just a status.
        return applySchedulers(getRetrofit().create(ApiService.class).setUserInfo(map));
    }

    /**
     * 商品上下架接口
     */
    public static Observable<BaseResponse> setGoodsUpState(String goodsIds, boolean isUp) {
        // goodsIds is sent as a single string, in whatever form the caller assembled it. isUp goes
        // into the map as a Boolean under "up" before filtering.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("goodsIds", goodsIds);
        map.put("up", isUp);
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));

        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .toggleStoreUpDown(params));
    }

    /**
     * Takes no arguments and calls clearSkimList. Only the BaseResponse status comes back to the
     * subscriber.
     */
    public static Observable<BaseResponse> fetchBaseStatus() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .clearSkimList());
    }

    /**
     * Takes no parameters. The caller subscribes and reads the CheckMpUpdateBean that comes back.
     */
    public static Observable<CheckMpUpdateBean> checkMpUpdate() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .checkMpUpdate());
    }

    /**
     * 景点列表筛选
     */
    public static void loadSelectableScenics(MadeSelectSiteListActivity activity, String dayNum, String keyword, String packageId, int requestCode, int page, String[] selectedIds, PagedListLoader listLoader) {
        // This loader asks for pages of "10" rather than the "20" most loaders use, so anything
        // that sizes pages for this list must use 10.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", "10");
        map.put("dayNum", dayNum);
        map.put("keyword", keyword);
        map.put("packageId", packageId);
        // keyword and dayNum may be empty or null. Only the map left after StringUtils.filterMap
        // is logged and sent to getEditScenicList.
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));
        // Besides onSuccess and onError, this subscriber overrides showFailure, so every outcome
        // ends in a loader callback.
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getEditScenicList(params))
                .subscribe(new BaseSubscriber<DnationPageScenicBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageScenicBean result) {
                        // mark the scenics that were already selected
                        if (selectedIds != null && selectedIds.length > 0) {
                            // Arrays.asList gives a fixed-size view of selectedIds that is only
                            // used for contains lookups. Each record's flag is set to true or
                            // false, which overwrites any value parsed from the response. Example:
                            // selectedIds {"a","c"} with records whose travel plan scenic ids are
                            // a, b and c sets true, false and true.
                            List<String> strings = Arrays.asList(selectedIds);
                            List<DnationNScenicBean.DataBean> records = result.getData().getRecords();
                            for (int i = 0; i < records.size(); i++) {
                                records.get(i).setSelect(strings.contains(records.get(i).getTravelPlanScenicId()));
                            }
                        }

                        // The records were changed in place, so the loader receives the same
                        // objects with their selection flags already set.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                        // The activity's btn becomes visible only after a successful page is
                        // delivered. An error or failure leaves its visibility as it was.
                        activity.btn.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error goes straight to the loader, and the
                        // default BaseSubscriber error handling is not called.
                        listLoader.onLoadFailed(requestCode, e);
                    }

                    @Override
                    public void showFailure(DnationPageScenicBean result) {
                        // A response that BaseSubscriber reports through showFailure is wrapped in
                        // a Throwable built from its message. The loader then handles it the same
                        // way as a network error.
                        listLoader.onLoadFailed(requestCode, new Throwable(result.getMessage()));
                    }
                });
    }

    /**
     * 商城专区下的店铺列表信息数据
     */
    public static void loadShopStores(BaseActivity activity, int requestCode, int page,  PagedListLoader listLoader) {
        // Fetches one page of the followed-store list from getFollowedStorePage. No filterMap is
        // applied, so current and size are sent exactly as put.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFollowedStorePage(map))
                .subscribe(new BaseSubscriber<ShopStoresBean>(activity) {
                    @Override
                    protected void onSuccess(ShopStoresBean result) {
                        // Passes result.getData() itself to the loader, not getData().getRecords()
                        // as most loaders do, so the data field of ShopStoresBean is what gets
                        // listed.
                        listLoader.onDataLoaded(requestCode, result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadStoreOrders(BaseActivity activity, String orderStatus, int requestCode, int page, PagedListLoader listLoader) {
        // The store id is read from activity.getApp().getStoreId() when the call is made, not
        // passed in. orderStatus goes under "status" and selects which orders getStoreOrders
        // returns.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("status", orderStatus);
        map.put("storeId", activity.getApp().getStoreId());
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreOrders(map))
                .subscribe(new BaseSubscriber<StoreOrderList>(activity) {
                    @Override
                    protected void onSuccess(StoreOrderList result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Takes no arguments and calls cleanDynamicMessages. Only a BaseResponse status returns.
     */
    public static Observable<BaseResponse> fetchNoticeStatus() {
        return applySchedulers(getRetrofit().create(ApiService.class).cleanDynamicMessages());
    }

    /**
     * 根据当前城市code获取中国热门城市接口
     *
     * @param cityCode 当前定位城市code
     */
    public static Observable<HomeChinaHotBean> getChinaHotByCity(String cityCode) {
        // The city code goes through AppLocationBean.formatCityCode only when the library's
        // isEmpty check says it is not empty. An empty or null value is sent unformatted. The
        // count argument is fixed at the string "6".
        if (!cn.rallera.cplibrary.util.StringUtils.isEmpty(cityCode))
            cityCode = AppLocationBean.formatCityCode(cityCode);

        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getChinaHotByCount("6", cityCode));
    }

    /**
     * Looks up a posted travel info record by pgUuid through getPostedTravelInfo.
     */
    public static Observable<MadedTravelInfoBean> getMadedTravelInfo(String pgUuid) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getPostedTravelInfo(pgUuid));
    }

    /**
     * Same page request as loadShopStores but sent to getVisitedStorePage. As there,
     * result.getData() is passed to the loader directly.
     */
    public static void loadShopStoresByFilter(BaseActivity activity, int requestCode, int page,  PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getVisitedStorePage(map))
                .subscribe(new BaseSubscriber<ShopStoresBean>(activity) {
                    @Override
                    protected void onSuccess(ShopStoresBean result) {
                        // getData() is forwarded without reading a records field, matching
                        // ShopStoresBean's shape.
                        listLoader.onDataLoaded(requestCode, result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
    * 订单tab列表接口
    */
    public static Observable<ShopOrderTabsBean> getShopOrderTabs() {
        // Reads the store order tabs. getShopOrderTabsAll, getShopOrderTabsB and getShopOrderTabsC
        // return the same bean type for ticket, travel and goods orders respectively.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreOrderTabs());
    }

    /**
     * 社区专区获取搜索历史接口
     */
    public static Observable<CmnitySearchHistoryBean> getSearchHistory() {
        // Calls getCommunitySearchHistory. getSearchHistoryPage, getCmnitySearchHistory and
        // getCmnitySearchHistory2 return the same bean type but call the general, city and shop
        // history endpoints.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCommunitySearchHistory());
    }

    /**
    * app季节去处的城市列表接口
    */
    public static Observable<SeasonPlayCitiesList> getSeasonPlayCities() {
        // Takes no parameters. getSeasonPlayMonth narrows the same data to one month.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSeasonPlayCities());
    }

    /**
     * 查看指定蓝打打卡列表信息
     */
    public static void loadPackageBlogs(BaseActivity activity, String packageId, int newsType, int requestCode, int page, PagedListLoader listLoader) {
        // Builds the same body as loadCityPartyBlogs, keyed by packageId instead of cityPartyId,
        // and sends it to postTravel. newsType 0 again means "new" and anything else means "hot".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("packageId", packageId);
        map.put("type", newsType == 0 ? "new" : "hot");
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .postTravel(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        // Records are forwarded unchanged under the caller's requestCode.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Calls getShopCart with no arguments. The ShopCartUrlBean that comes back is left to the
     * subscriber.
     */
    public static Observable<ShopCartUrlBean> getShopCartUrl() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getShopCart());
    }

    public static void loadStoreServices(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // The map holds only current and size. The store id is passed to getStoreSessions as a
        // separate argument, so it does not appear in the logged JSON.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreSessions(activity.getApp().getStoreId(), map))
                .subscribe(new BaseSubscriber<StoreServiceList>(activity) {
                    @Override
                    protected void onSuccess(StoreServiceList result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * text is passed unchanged to searchCommunityKeyword. No filtering or trimming happens here.
     */
    public static Observable<CmnitySearchKeyWordBean> searchCmnityKeyWord(String text) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchCommunityKeyword(text));
    }

    /**
     * The month string is passed as given to getSeasonPlayCitiesByMonth. No range check is done
     * here.
     */
    public static Observable<SeasonPlayCitiesMothBean> getSeasonPlayMonth(String month) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSeasonPlayCitiesByMonth(month));
    }

    public static void loadDeliciousPage(BaseActivity activity, String cityId, String text, String sortWay, String distance, String location, String key, Map<String, String> priceRange, String latitude, String longitude, int requestCode, int page, PagedListLoader listLoader) {
        // Several parameters are renamed in the body: location goes under "district", key under
        // "category", priceRange under "screen" as a nested map, latitude under "lat" and
        // longitude under "lnt".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("cityId", cityId);
        map.put("text", text);
        map.put("sortWay", sortWay);
        map.put("distance", distance);
        map.put("district", location);
        map.put("category", key);
        map.put("screen", priceRange);
        map.put("lat", latitude);
        map.put("lnt", longitude);
        // Because this loader has many optional filters, the body passes through
        // StringUtils.filterMap, and only the filtered map is logged and sent.
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDeliciousPage(params))
                .subscribe(new BaseSubscriber<DnationPageDeliciousBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageDeliciousBean result) {
                        // Records go to the loader unwrapped. The around-me variant,
                        // loadAroundDelicious, wraps them instead.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Calls clearShopSearch with no arguments and returns its BaseResponse.
     */
    public static Observable<BaseResponse> fetchHomeStatus() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .clearShopSearch());
    }

    /**
     * Fetches one service by serviceId through refreshStoreService. The full item comes back, not
     * a status.
     */
    public static Observable<StoreServiceItemBean> getStoreServiceItem(String serviceId) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .refreshStoreService(serviceId));
    }

    /**
    * 券码tab标签接口
    */
    public static Observable<CouponTabsBean> getCouponTabs() {
        // No parameters. The tab list comes back as CouponTabsBean for the coupon screen to
        // subscribe to.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCouponTabs());
    }

    /**
     * Unlike getChinaHotByCity, this always formats the argument with
     * AppLocationBean.formatCityCode, empty or not, before calling getChinaNeighbors.
     */
    public static Observable<HomeChinaHotBean> getCityHotList(String cityName) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getChinaNeighbors(AppLocationBean.formatCityCode(cityName)));
    }

    /**
     * 根据城市code获取数据接口
     *
     * @param city 当前定位城市code；
     */
    public static Observable<MenuFilterBean> getMenuFilter(String city) {
        // Sends the city to getDeliciousMenuFilter. getMenuFilterByCity and getMenuFilterByType
        // return the same bean for the scenic and supermarket filters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDeliciousMenuFilter(city));
    }

    public static void loadCollageByTag(BaseActivity activity, String collageTag, int requestCode, int page, PagedListLoader listLoader) {
        // collageTag goes under "tag" and is sent without filterMap, so a null tag stays in the
        // map as a null value.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("tag", collageTag);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollagePage(map))
                .subscribe(new BaseSubscriber<ShopCollagePageBean>(activity) {
                    @Override
                    protected void onSuccess(ShopCollagePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Reads getSysMessagePage. loadSysMessagesPage sends an identical body to
     * getActivityMessagePage and decodes the same bean.
     */
    public static void loadSysMessages(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSysMessagePage(map))
                .subscribe(new BaseSubscriber<SysMessagePageBean>(activity) {
                    @Override
                    protected void onSuccess(SysMessagePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadCoupons(BaseActivity activity, String couponType, int requestCode, int page, PagedListLoader listLoader) {
        // couponType is sent under the key "status", so the server filters coupons by that status
        // value.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("status", couponType);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCouponsList(map))
                .subscribe(new BaseSubscriber<CouponsListBean>(activity) {
                    @Override
                    protected void onSuccess(CouponsListBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Calls clearHomeSearch with no arguments. Only the BaseResponse status returns.
     */
    public static Observable<BaseResponse> fetchCmnityStatus() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .clearHomeSearch());
    }

    /**
     * 查看全部商家
     */
    public static void loadSupermarketPage(BaseActivity activity, String cityId, String text, String sortWay, String distance, String location, String key, String latitude, String longitude, int requestCode, int page, PagedListLoader listLoader) {
        // Same filter mapping as loadDeliciousPage, without the "screen" price map: location goes
        // under "district", key under "category", and the coordinates under "lat" and "lnt".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("cityId", cityId);
        map.put("text", text);
        map.put("sortWay", sortWay);
        map.put("distance", distance);
        map.put("district", location);
        map.put("category", key);
        map.put("lat", latitude);
        map.put("lnt", longitude);
        // The filtered map is the one logged and sent to getSupermarketPage.
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));

        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSupermarketPage(params))
                .subscribe(new BaseSubscriber<DnationPageSupermarketBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageSupermarketBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 动态专区tab列表接口
     */
    public static Observable<ShopDynamicTypesBean> getDynamicTypes() {
        // Takes no parameters. The tab list for the dynamics area comes back as
        // ShopDynamicTypesBean.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDynamicTypes());
    }

    /**
     * Passes parentCode to cancelTicketOrder. The subscriber only learns success or failure
     * through BaseResponse.
     */
    public static Observable<BaseResponse> fetchStatusByCode(String parentCode) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .cancelTicketOrder(parentCode));
    }

    /**
     * Passes statusName to deleteMadeTrip and returns its BaseResponse.
     */
    public static Observable<BaseResponse> fetchStatusByName(String statusName) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .deleteMadeTrip(statusName));
    }

    /**
     * 查看蓝打列表信息
     */
    public static void loadBlogList(BaseActivity activity, int requestCode, int page, boolean refreshLayout, WorldListController listController) {
        // Only current and size are sent. The refreshLayout flag decides below whether the
        // controller's existing items are cleared before the new page is appended.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getChinaPlanetCommunity(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        // Clearing happens only on success. A failed refresh keeps the old items,
                        // and the error handlers below deliver an empty result instead.
                        if (refreshLayout) {
                            listController.getItems().clear();
                        }
                        // Each record is wrapped in a WorldListMultiItem. If records is null or
                        // empty, the controller receives an empty list rather than null.
                        List<WorldListMultiItem> worldListMultiItems = new ArrayList<>();
                        List<BlogPlanetCommunityBean.DataBean.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                WorldListMultiItem worldListMultiItem = new WorldListMultiItem(records.get(i));
                                worldListMultiItems.add(worldListMultiItem);
                            }
                        }
                        // Whatever the page size, the controller gets exactly one list per
                        // success, in server order.
                        listController.onDataLoaded(requestCode, worldListMultiItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This loader calls super.onError first, so BaseSubscriber's own error
                        // handling runs before the controller hears of the failure.
                        super.onError(e);
                        listController.onLoadFailed(requestCode, e);
                        if (refreshLayout) {
                            // On a refresh, onDataLoaded(0, null) follows the failure report.
                            // Request code 0 with null data lets the controller reset its refresh
                            // state. Without it, a failed refresh gets no data callback.
                            listController.onDataLoaded(0, null);
                        }
                    }

                    @Override
                    public void showFailure(BlogPlanetCommunityBean result) {
                        // showFailure keeps the base behaviour and then, only when refreshing,
                        // sends the same (0, null) data callback as onError.
                        super.showFailure(result);
                        if (refreshLayout) {
                            listController.onDataLoaded(0, null);
                        }
                    }
                });
    }

    /**
     * 查看全部景点
     */
    public static void loadScenicPage(BaseActivity activity, String cityId, String text, String sortWay, String distance, String location, String key, Map<String, String> priceRange, String lat, String lnt, int requestCode, int page, PagedListLoader listLoader) {
        // Same parameter mapping as loadDeliciousPage, with lat and lnt already named for their
        // keys. The body goes through filterMap before getScenicPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("cityId", cityId);
        map.put("text", text);
        map.put("sortWay", sortWay);
        map.put("distance", distance);
        map.put("district", location);
        map.put("category", key);
        map.put("screen", priceRange);
        map.put("lat", lat);
        map.put("lnt", lnt);
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getScenicPage(params))
                .subscribe(new BaseSubscriber<DnationPageScenicBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageScenicBean result) {
                        // Records are passed to the loader unwrapped, under the caller's
                        // requestCode.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadShopDynamics(BaseActivity activity, String typeId, int requestCode, int page, PagedListLoader listLoader) {
        // typeId is used twice: as the first argument of getFoundDynamics and as "type" inside the
        // body. Both must agree.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("type", typeId);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFoundDynamics(typeId, map))
                .subscribe(new BaseSubscriber<ShopDynamicsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopDynamicsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadTicketOrders(BaseActivity activity, String orderStatus, int requestCode, int page, PagedListLoader listLoader) {
        // orderStatus goes under "status". No storeId is sent, unlike loadStoreOrders.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("status", orderStatus);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTicketOrderPage(map))
                .subscribe(new BaseSubscriber<TicketOrderListBean>(activity) {
                    @Override
                    protected void onSuccess(TicketOrderListBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 查看热门路线列表信息
     */
    public static void loadPopularRoutes(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Only paging keys are sent to getHotPopularRoutes. loadHotRoutes sends its own map to a
        // different endpoint.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotPopularRoutes(map))
                .subscribe(new BaseSubscriber<HotPopularRouteBean>(activity) {
                    @Override
                    protected void onSuccess(HotPopularRouteBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 获取首页模块接口
     */
    public static Observable<HomeModuleBean> getHomeModules() {
        // Calls getChinaIcons. getHomeModuleList and getModuleList return the same HomeModuleBean
        // from the shop and destination icon endpoints.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getChinaIcons());
    }

    /**
     * 根据城市code获取数据接口
     *
     * @param city 当前定位城市code；
     */
    public static Observable<MenuFilterBean> getMenuFilterByCity(String city) {
        // Passes the city to getScenicMenuFilter, the scenic counterpart of getMenuFilter.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getScenicMenuFilter(city));
    }

    /**
     * 商城专区获取店铺接口
     */
    public static Observable<ShopStoresBean> getShopStoreList() {
        // Calls getFollowedStores without paging. loadShopStores is the paged form.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFollowedStores());
    }

    /**
     * 门票订单详情接口
     */
    public static Observable<TicketOrderOneBean> getTicketOrderDetail(String orderId) {
        // Fetches one ticket order by orderId through refreshTicketOrder.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .refreshTicketOrder(orderId));
    }

    /**
     * Passes profileId to deleteMyPost. Only a BaseResponse status returns.
     */
    public static Observable<BaseResponse> fetchStatusById(String profileId) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .deleteMyPost(profileId));
    }

    /**
     * Both ids are passed as separate arguments to getSeasonActivityDetail, action first and month
     * second.
     */
    public static Observable<HomeMonthActionDetailBean> getMonthActionDetail(String actionId, String monthId) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSeasonActivityDetail(actionId, monthId));
    }

    /**
     * Despite the parameter name menuType, the value is simply passed to getSupermarketMenuFilter.
     */
    public static Observable<MenuFilterBean> getMenuFilterByType(String menuType) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSupermarketMenuFilter(menuType));
    }

    /**
     * 商城专区获取全部店铺接口
     */
    public static Observable<ShopStoresBean> getShopStoreAll() {
        // Calls getVisitedStores without paging. loadShopStoresByFilter pages the same kind of
        // list.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getVisitedStores());
    }

    /**
     * 订单tab列表接口
     */
    public static Observable<ShopOrderTabsBean> getShopOrderTabsAll() {
        // Calls getTicketOrderTabs, the ticket-order counterpart of getShopOrderTabs.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTicketOrderTabs());
    }

    /**
     * Passes the tag to deleteSkimItem and returns its BaseResponse.
     */
    public static Observable<BaseResponse> fetchStatusByTag(String tag) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .deleteSkimItem(tag));
    }

    /**
     * Lists every activity for one month via getSeasonActivities. getMonthActionDetail fetches a
     * single one.
     */
    public static Observable<HomeMonthAllActionBean> getMonthAllActions(String monthId) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSeasonActivities(monthId));
    }

    /**
     * app游购专区获取筛选项接口
     */
    public static Observable<MenuTravelFilterBean> getTravelMenuFilter() {
        // Takes no parameters and calls getTravelTypes.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTravelTypes());
    }

    /**
     * 商城专区活动接口
     */
    public static Observable<ShopActivitiesBean> getShopActivities() {
        // No parameters. The subscriber receives ShopActivitiesBean.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getShopActivities());
    }

    /**
     * Calls getMadeTopBackground with no arguments.
     */
    public static Observable<ComDataBean> getComData() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMadeTopBackground());
    }

    /**
     * 查看指定主题下的蓝打列表信息
     */
    public static void loadTopicBlogs(BaseActivity activity, String cityId, String text, String type, int requestCode, int page, PagedListLoader listLoader) {
        // The text argument is sent as "topicId", and type is sent unchanged. Unlike
        // loadTopicBlogsByType, no "new" or "hot" mapping happens here.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("cityId", cityId);
        map.put("topicId", text);
        map.put("type", type);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDestinationPosts(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        // Records go to the loader unchanged under the caller's requestCode.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * The cityName argument is passed straight to getWorldCountry.
     */
    public static Observable<HomeWorldCountryBean> getWorldCountry(String cityName) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getWorldCountry(cityName));
    }

    /**
     * 获取我的页面信息接口
     */
    public static Observable<MinePageBean> getMineInfo() {
        // No parameters. MinePageBean carries the data for the "mine" page.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMinePage());
    }

    /**
     * 首页焦点广告部分
     */
    public static Observable<HomeBannerTopBean> getBannerTop() {
        // Calls getShopBanner. getHomeBanner, getTopBannerAlt, getBannerTopAlt2 and
        // getBannerTopMore return the same bean from the China, travel, destination and community
        // banner endpoints.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getShopBanner());
    }

    /**
    * 查看指定主题的详情
    */
    public static Observable<TopicDetailBean> getTopicDetail(String topicId) {
        // topicId goes straight into getTopicDetail.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTopicDetail(topicId));
    }

    /**
    * 获取目的地数据接口
    */
    public static Observable<DnationAllCitiesBean> getAllCities() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllCities());
    }

    /**
     * 首页海外热点
     */
    public static Observable<HomeOverseasNewsBean> getOverseasNews() {
        // Takes no parameters. getOverseasNewsByCode asks getDestinationNews for a given code
        // instead.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getOverseasNews());
    }

    public static void loadBlogPage(BaseActivity activity, String typeCode, int requestCode, int page, PagedListLoader loaderlayout, ResultCallback<BlogPlanetCommunityBean.DataBean> callback) {
        // typeCode is not put in the map. It is the second argument of getMinePosts, so only
        // current and size appear in the log.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMinePosts(map, typeCode))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        // The loader gets the records first, then the callback gets the whole data
                        // bean, so the callback can read page-level fields besides the records.
                        loaderlayout.onDataLoaded(requestCode, result.getData().getRecords());
                        callback.onResult(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the loader is told of an error. The callback is not called, so it
                        // sees successful pages only.
                        loaderlayout.onLoadFailed(requestCode, e);
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted stops the refresh spinner when the loader has a refresh
                        // layout. A null layout is skipped.
                        if (loaderlayout.getRefreshLayout() != null) {
                            loaderlayout.getRefreshLayout().setRefreshing(false);
                        }
                    }
                });
    }

    public static void loadShopHomeGoods(BaseActivity activity, String typeId, int requestCode, int page, PagedListLoader listLoader) {
        // typeId goes under "type" for getShopIndexGoods. No filterMap is applied.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("type", typeId);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getShopIndexGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        // Each goods record is wrapped as a ProductListMultipleBean with
                        // LayoutMode.GRID fixed. Null or empty records give an empty list.
                        List<ProductListMultipleBean> multipleBeans = new ArrayList<>();
                        List<ShopHomeGoodsBean.DataBean.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                ProductListMultipleBean multipleBean = new ProductListMultipleBean(LayoutMode.GRID, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 查看指定主题下的蓝打列表信息
     */
    public static void loadTopicBlogsByType(BaseActivity activity, String topicId, int newsType, int requestCode, int page, PagedListLoader listLoader) {
        // Same body shape as loadCityPartyBlogs but keyed by topicId and sent to postTopic.
        // newsType 0 sends "new" and any other value sends "hot".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("topicId", topicId);
        map.put("type", newsType == 0 ? "new" : "hot");
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .postTopic(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
    * 获取目的地数据接口
    */
    public static Observable<DnationAllContinentsBean> getAllContinents() {
        // Takes no parameters. getAllCountries then narrows by continent id.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllContinents());
    }

    public static void loadOverseasScenics(BaseActivity activity, String text, int requestCode, int page, boolean refreshLayout, WorldListController listController) {
        // The text argument is not in the map. It is the first argument of getOverseasScenic, and
        // the map holds only paging.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getOverseasScenic(text, map))
                .subscribe(new BaseSubscriber<HomeOverseasScenicBean>(activity) {
                    @Override
                    protected void onSuccess(HomeOverseasScenicBean result) {
                        // As in loadBlogList, a successful refresh clears the controller's items
                        // before the new page is appended.
                        if (refreshLayout) {
                            listController.getItems().clear();
                        }
                        // Records are wrapped as WorldListMultiItem. If records is null or empty,
                        // an empty list is still delivered.
                        List<WorldListMultiItem> worldListMultiItems = new ArrayList<>();
                        List<HomeOverseasScenicBean.DataBean.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                WorldListMultiItem worldListMultiItem = new WorldListMultiItem(records.get(i));
                                worldListMultiItems.add(worldListMultiItem);
                            }
                        }
                        listController.onDataLoaded(requestCode, worldListMultiItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadBlogList, super.onError is not called here, so
                        // BaseSubscriber's own error handling is skipped.
                        listController.onLoadFailed(requestCode, e);
                        if (refreshLayout) {
                            // Only during a refresh does the (0, null) data callback follow the
                            // failure.
                            listController.onDataLoaded(0, null);
                        }
                    }

                    @Override
                    public void showFailure(HomeOverseasScenicBean result) {
                        // The base showFailure runs first. On refresh the controller then gets the
                        // same (0, null) callback as in onError.
                        super.showFailure(result);
                        if (refreshLayout) {
                            listController.onDataLoaded(0, null);
                        }
                    }
                });
    }

    /**
     * The count sent to getMineTrips is the fixed int 6. loadMineTrips pages the full list.
     */
    public static Observable<MineTripPartBean> getMineTripParts() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMineTrips(6));
    }

    /**
    * 获取首页模块列表接口
    */
    public static Observable<HomeModuleBean> getHomeModuleList() {
        // Calls getShopIcons, the shop counterpart of getHomeModules.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getShopIcons());
    }

    /**
     * Passes currentKey to cancelTravelOrder. Only a BaseResponse status returns.
     */
    public static Observable<BaseResponse> fetchStatusByKey(String currentKey) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .cancelTravelOrder(currentKey));
    }

    /**
     * 目的地详情页面获取所有国家接口
     */
    public static Observable<DnationAllCountriesBean> getAllCountries(String continentId) {
        // continentId goes to getCountriesByContinent. getCountriesByCode instead calls
        // getHotCountries with a fixed "9".
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCountriesByContinent(continentId));
    }

    /**
     * 获取搜索历史接口
     */
    public static Observable<CmnitySearchHistoryBean> getSearchHistoryPage() {
        // Calls getSearchHistory, the general history endpoint, as opposed to the community, city
        // or shop ones.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSearchHistory());
    }

    public static void loadMineTrips(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only. getMineTripList returns records that go to the loader unchanged.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMineTripList(map))
                .subscribe(new BaseSubscriber<MineTripBean>(activity) {
                    @Override
                    protected void onSuccess(MineTripBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 商城专区获取商城专区所有馆类接口
     */
    public static Observable<ShopPavilionsBean> getShopPavilions() {
        // Takes no parameters and calls getLocalPavilions.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalPavilions());
    }

    /**
     * 游购订单列表接口
     */
    public static void loadTravelOrders(BaseActivity activity, String orderStatus, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        // orderStatus goes under "status" for getTravelOrderPage, which mirrors loadTicketOrders.
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("status", orderStatus);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTravelOrderPage(map))
                .subscribe(new BaseSubscriber<TravelOrderListBean>(activity) {
                    @Override
                    protected void onSuccess(TravelOrderListBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadNewsPage(BaseActivity activity, String cityId, String cateId, int requestCode, int page, PagedListLoader listLoader) {
        // cateId is sent as "categoryId" together with cityId. A null value stays in the map
        // because no filterMap is applied.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("cityId", cityId);
        map.put("categoryId", cateId);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getNewsPage(map))
                .subscribe(new BaseSubscriber<DnationAllNewsBean>(activity) {
                    @Override
                    protected void onSuccess(DnationAllNewsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 获取热门搜索接口
     */
    public static Observable<HomeSearchHotBean> getSearchHotList() {
        // Calls getHotSearch. getSearchHotListAll and getSearchHotListByText reach
        // getSearchHotList and getCitySearchHotList.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotSearch());
    }

    public static Observable<InfoMsgPagesItemBean> getInfoMsgPage(String infoMsgPageId) {
        // Sends the id to readInfoMessage. getInfoMsgItem sends the same id to refreshInfoMessage,
        // and both return InfoMsgPagesItemBean.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .readInfoMessage(infoMsgPageId));
    }

    public static void loadShopGoodsByPavilion(BaseActivity activity, LayoutMode layoutMode, String pavilionId, String sortWay, String text, int requestCode, int page, PagedListLoader listLoader) {
        // The parameter names do not match the keys: pavilionId becomes "localPavilionId", sortWay
        // becomes "typeId" and text becomes "sortMode". Callers must pass arguments by position
        // with this mapping in mind.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("localPavilionId", pavilionId);
        map.put("typeId", sortWay);
        map.put("sortMode", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        // Records are wrapped with the caller's layoutMode, so the same data can
                        // feed a grid or a linear list. Null or empty records give an empty list.
                        List<ProductListMultipleBean> multipleBeans = new ArrayList<>();
                        List<ShopHomeGoodsBean.DataBean.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                ProductListMultipleBean multipleBean = new ProductListMultipleBean(layoutMode, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 游购订单详情接口（单个实体）
     */
    public static Observable<TravelOrderOneBean> getTravelOrderDetail(String orderId) {
        // One travel order by orderId through refreshTravelOrder.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .refreshTravelOrder(orderId));
    }

    /**
    * 目的地详情页面获取所有省份接口
    */
    public static Observable<DnationAllProvincesBean> getAllProvinces() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllProvinces());
    }

    /**
     * 获取热门搜索内容和关键字接口
     */
    public static Observable<HomeSearchHotListBean> getSearchHotListAll() {
        // Calls getSearchHotList, not getHotSearch as getSearchHotList here does.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSearchHotList());
    }

    public static Observable<InfoMsgPagesItemBean> getInfoMsgItem(String infoMsgPageId) {
        // Same id and bean as getInfoMsgPage but calls refreshInfoMessage instead of
        // readInfoMessage.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .refreshInfoMessage(infoMsgPageId));
    }

    public static Observable<ShopLocalPlace5CitiesBean> getShopLocalCities5(String parentId) {
        // parentId is passed straight to getLocalPlaceFiveCities.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalPlaceFiveCities(parentId));
    }

    public static Observable<ShopOrderTabsBean> getShopOrderTabsB() {
        // Calls getTravelOrderTabs, the travel-order counterpart of getShopOrderTabs.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTravelOrderTabs());
    }

    public static Observable<HomeBannerTopBean> getHomeBanner() {
        // Calls getChinaBanner with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getChinaBanner());
    }

    public static Observable<HomeSearchHotListBean> getSearchHotListByText(String text) {
        // text is the only argument to getCitySearchHotList.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCitySearchHotList(text));
    }

    public static void loadMySkims(BaseActivity activity, int requestCode, int page, List<String> queryList, PagedListLoader listLoader) {
        // queryList is owned by the caller and outlives each call. It holds the date keys already
        // shown, so headers are not repeated across pages.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMySkimList(map))
                .subscribe(new BaseSubscriber<MySkimListBean>(activity) {
                    @Override
                    protected void onSuccess(MySkimListBean result) {
                        // A requestCode of 0 empties queryList before this page is processed, so
                        // the first record of each date gets a new header. Any other code keeps
                        // the keys from earlier pages.
                        if (requestCode == 0) {
                            queryList.clear();
                        }
                        List<MySkimMultiItemBean> multipleBeans = new ArrayList<>();
                        List<MySkimListBean.DataBeanX.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                MySkimListBean.DataBeanX.RecordsBean recordsBean = records.get(i);
                                // Each record's updated time is formatted into a key that groups
                                // records by calendar day, using the pattern shown.
                                String s = DateFormatUtils.format("M\u6708d\u65e5", recordsBean.getUpdatedTime());
                                // one date header per day
                                if (!queryList.contains(s)) {
                                    // The first time a key is seen it is remembered, and a header
                                    // item is built from a RecordsBean with id -1 and the record's
                                    // time. Example: three records on two days give header, item,
                                    // item, header, item.
                                    queryList.add(s);
                                    MySkimMultiItemBean multipleBean = new MySkimMultiItemBean(new MySkimListBean.DataBeanX.RecordsBean(-1, recordsBean.getUpdatedTime()));
                                    multipleBeans.add(multipleBean);
                                }

                                // Every record, header or not, is then added as its own item after
                                // any header.
                                MySkimMultiItemBean multipleBean = new MySkimMultiItemBean(recordsBean);
                                multipleBeans.add(multipleBean);
                            }
                        }
                        // The loader receives headers and records interleaved in one list, in
                        // server order.
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopLocalPlaceActionsBean> getShopLocalActions(String parentId) {
        // parentId is passed as given to getLocalPlaceActivities.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalPlaceActivities(parentId));
    }

    /**
     * 上传接口
     */
    public static Observable<UploadImgBean> uploadImage(File imgFile) {
        // The file content is wrapped with the multipart/form-data media type whatever the image
        // format, and the whole file is read when the body is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        // 包装完整的的请求体
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imgFile.getName(), requestBody);
        // The part name "file" is the form field uploadFile expects. uploadAvatar uses
        // "avatarFile" instead.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .uploadFile(body));
    }

    /**
     * 目的地城市详情页面获取附近美食接口
     */
    public static Observable<DnationNDeliciousBean> getNDelicious(String cityId) {
        // Calls getRecommendedDelicious for the city. getNHotel, getNScenic and getNSupermarket
        // mirror it for hotels, scenics and supermarkets.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getRecommendedDelicious(cityId));
    }

    /**
     * 目的地获取搜索关键字接口
     */
    public static Observable<SearchKeyWordBean> getSearchKeyWords(String cityId) {
        // cityId is the only argument to searchHomeKeyword.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchHomeKeyword(cityId));
    }

    public static Observable<BaseResponse> fetchNotifyStatus() {
        // Calls checkNewPeopleEligible with no arguments and returns a plain BaseResponse.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .checkNewPeopleEligible());
    }

    /**
     * 商城专区选择城市列表接口
     */
    public static void loadShopLocalCities(BaseActivity activity, String pavilionId, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        // pavilionId is sent under the key "parentId" for getLocalPlaceCities.
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("parentId", pavilionId);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalPlaceCities(map))
                .subscribe(new BaseSubscriber<ShopLocalPlaceCitiesBean>(activity) {
                    @Override
                    protected void onSuccess(ShopLocalPlaceCitiesBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<UploadImgBean> uploadVideo(File videoFile) {
        // "mp4" is the fallback extension, used only if reading the name throws.
        String ex = "mp4";
        try {
            // Takes everything after the first dot. Example: "clip.mp4" gives "mp4". A name with
            // no dot makes indexOf return -1, so substring(0) yields the whole name.
            ex = videoFile.getName().substring(videoFile.getName().indexOf(".") + 1);
        } catch (Exception e) {
        }
        LogUtils.info("", "extendName=" + ex);
        // The extension becomes the subtype of a video/ media type, so "clip.mp4" is sent as
        // video/mp4.
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/" + ex), videoFile);
        // 包装完整的的请求体
        MultipartBody.Part body = MultipartBody.Part.createFormData("videoFile", videoFile.getName(), requestBody);
        // The part is named "videoFile" and keeps the file's own name.
        return applySchedulers(getRetrofit().create(ApiService.class).uploadVideo(body));
    }

    /**
     * 目的地城市详情页面获取附近酒店接口
     */
    public static Observable<DnationNHotelBean> getNHotel(String cityId) {
        // Same shape as getNDelicious, for hotels, via getRecommendedHotels.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getRecommendedHotels(cityId));
    }

    public static Observable<ComDataStrBean> getComDataStr(String areaCode) {
        // areaCode is the only argument to getRandomSearchText.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getRandomSearchText(areaCode));
    }

    public static Observable<BaseResponse> fetchAccountStatus() {
        // Calls getNewPeopleCouponAct with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getNewPeopleCouponAct());
    }

    public static void loadShopGoodsByType(BaseActivity activity, String pavilionId, String sortWay, String text, int requestCode, int page, PagedListLoader listLoader) {
        // Same keys and mapping as loadShopGoodsByPavilion: sortWay goes under "typeId" and text
        // under "sortMode". Unlike that method, records reach the loader unwrapped.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("localPavilionId", pavilionId);
        map.put("typeId", sortWay);
        map.put("sortMode", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<UserFollowBean> getUserFollow(String userId) {
        // userId goes to followUser. getUserFollow2 returns the same bean from
        // getDynamicFollowers.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .followUser(userId));
    }

    /**
     * 目的地城市详情页面获取附近景点接口
     */
    public static Observable<DnationNScenicBean> getNScenic(String cityId) {
        // Same shape as getNDelicious, for scenics, via getRecommendedScenic.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getRecommendedScenic(cityId));
    }

    /**
     * 获取搜索类别类型接口
     */
    public static Observable<HomeSearchTypesBean> getSearchTypes() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSearchTypes());
    }

    public static void loadOrderMessages(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getOrderMessagePage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getOrderMessagePage(map))
                .subscribe(new BaseSubscriber<OrderMessagePageBean>(activity) {
                    @Override
                    protected void onSuccess(OrderMessagePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopLocalPlaceInfoBean> getShopLocalInfo(String pavilionId) {
        // The pavilion id is passed to getLocalPlaceDetail.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalPlaceDetail(pavilionId));
    }

    public static Observable<BaseResponse> updateStatusFlag(String flagCode) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .bindWeChat(flagCode));
    }

    /**
     * 目的地城市详情页面获取附近超市接口
     */
    public static Observable<DnationNSupermarketBean> getNSupermarket(String cityId) {
        // Same shape as getNDelicious, for supermarkets, via getRecommendedSupermarkets.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getRecommendedSupermarkets(cityId));
    }

    public static void loadSearchUnion(BaseActivity activity, String text, String cityId, int requestCode, int page, PagedListLoader listLoader) {
        // cityId is sent as "searchId" alongside the search text. Both go unfiltered to
        // unionSearch.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("searchId", cityId);
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .unionSearch(map))
                .subscribe(new BaseSubscriber<HomeSearchUnionBean>(activity) {
                    @Override
                    protected void onSuccess(HomeSearchUnionBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<OtherPageInfoBean> getOtherPageInfo(String flagId) {
        // flagId is the only argument to getOtherUserInfo.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getOtherUserInfo(flagId));
    }

    public static void loadShopGoodsByText(BaseActivity activity, String pavilionId, String text, int requestCode, int page, PagedListLoader listLoader) {
        // Sends the pavilion and search text only, with no typeId or sortMode, to the same
        // getLocalGoods endpoint as loadShopGoodsByPavilion. Records are not wrapped.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("localPavilionId", pavilionId);
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
    * 获取用户信息
    */
    public static Observable<LoginBean> getLoginInfo(String flagSite) {
        // flagSite is passed to loginByCode. The LoginBean returned holds the user data.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .loginByCode(flagSite));
    }

    public static Observable<DnationCityInfoBean> getCityInfo(String cityName) {
        // cityName goes to getDestinationCityInfo.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDestinationCityInfo(cityName));
    }

    public static Observable<HomeBannerTopBean> getTopBannerAlt() {
        // Calls getTravelBanner, one of the banner variants listed at getBannerTop.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTravelBanner());
    }

    public static void loadBlogsByKeyword(BaseActivity activity, String text, String typeCode, int requestCode, int page, PagedListLoader listLoader,  ResultCallback<BlogPlanetCommunityBean.DataBean> callback) {
        // text and typeCode are separate arguments of getOtherUserList. The map carries only
        // paging.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getOtherUserList(map, text, typeCode))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        // The loader gets the records, then the callback gets the whole data bean.
                        // On error only the loader hears.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                        callback.onResult(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopLocalPlaceTypesBean> getShopLocalTypes(String pavilionId) {
        // The pavilion id is passed to getLocalPlaceTypes.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getLocalPlaceTypes(pavilionId));
    }

    public static Observable<PraiseFocusBean> getPraiseFocus(String flagId) {
        // Calls collectDestination. getPraiseFocus2 through getPraiseFocus7 share the return type
        // and reach getStoreCoupon, followStore, praisePost, followTopic, praiseShopTarget and
        // followCityParty.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .collectDestination(flagId));
    }

    public static Observable<TravelIndexRadioBean> getTravelIndexRadio() {
        // Takes no parameters. getTravelIndexRadioAlt returns the same bean from getTravelTabs.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTravelIndexRadio());
    }

    public static void loadBlogsPage(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedDynamicPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedDynamicPage(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadShopGoodsBySort(BaseActivity activity, LayoutMode layoutMode, String pavilionId, String sortWay, int requestCode, int page, PagedListLoader listLoader) {
        // Here pavilionId is sent as "typeId" and sortWay as "sortMode", and the endpoint is
        // getTypeGoods.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("typeId", pavilionId);
        map.put("sortMode", sortWay);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTypeGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        // Records are wrapped with the caller's layoutMode, as in
                        // loadShopGoodsByPavilion.
                        List<ProductListMultipleBean> multipleBeans = new ArrayList<>();
                        List<ShopHomeGoodsBean.DataBean.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                ProductListMultipleBean multipleBean = new ProductListMultipleBean(layoutMode, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<DnationNDeliciousBean> getNearbyDelicious(double lat, double lnt) {
        // The coordinates go in as boxed doubles under "latitude" and "longitude", without
        // filterMap.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("latitude", lat);
        map.put("longitude", lnt);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getNeighborhoodDelicious(map));
    }

    public static void loadTravelRoutes(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getRecommendedTravelRoutes.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getRecommendedTravelRoutes(map))
                .subscribe(new BaseSubscriber<TravelRoutePageBean>(activity) {
                    @Override
                    protected void onSuccess(TravelRoutePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadHotDestinations(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedDestinations. loadHotDestinationsByCity adds a city
        // and calls getHotDestinations.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedDestinations(map))
                .subscribe(new BaseSubscriber<HomeHotDestinationsBean>(activity) {
                    @Override
                    protected void onSuccess(HomeHotDestinationsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 商城专区功能分类接口
     */
    public static Observable<ShopMallFunTypeBean> getMallFunTypes() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getShopMallTypes());
    }

    /**
     * 社区专区获取搜索历史接口
     */
    public static Observable<CmnitySearchHistoryBean> getCmnitySearchHistory() {
        // Calls getCitySearchHistory, the city variant of the search history helpers.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCitySearchHistory());
    }

    public static void loadTravelRoutesFiltered(BaseActivity activity, String text, String typeCode, String keyId, String sortWay, List<String> queryList, String minPrice, String maxPrice, int requestCode, int page, PagedListLoader listLoader) {
        // The keys differ from the parameter names: text becomes "city", typeCode becomes
        // "tabCode", keyId becomes "text" and queryList goes under "days" as a list. The price
        // bounds are strings.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("city", text);
        map.put("tabCode", typeCode);
        map.put("text", keyId);
        map.put("sortWay", sortWay);
        map.put("days", queryList);
        map.put("minPrice", minPrice);
        map.put("maxPrice", maxPrice);
        // Because many filters may be absent, the body passes through filterMap. The filtered map
        // is what getTravelRoutePage receives.
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));

        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTravelRoutePage(params))
                .subscribe(new BaseSubscriber<TravelRoutePageBean>(activity) {
                    @Override
                    protected void onSuccess(TravelRoutePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadDeliciousList(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedDeliciousPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedDeliciousPage(map))
                .subscribe(new BaseSubscriber<DnationPageDeliciousBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageDeliciousBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<BaseResponse> fetchCityStatus(String cityCode) {
        // Passes cityCode to cancelGoodsOrder. Only a BaseResponse comes back.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .cancelGoodsOrder(cityCode));
    }

    public static Observable<BaseResponse> fetchStatusList() {
        // Calls clearCitySearch with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .clearCitySearch());
    }

    public static Observable<TravelIndexRadioBean> getTravelIndexRadioAlt() {
        // Calls getTravelTabs and returns the same bean type as getTravelIndexRadio.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getTravelTabs());
    }

    public static void loadBlogsAlt(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        // Despite the name, this calls getCollectedGoodsPage and decodes ShopHomeGoodsBean.
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedGoodsPage(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        // The goods records are handed over without the ProductListMultipleBean
                        // wrapping that loadShopHomeGoods applies.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<BaseResponse> updateStatusCode(String cityCode) {
        // Passes cityCode to confirmGoodsReceipt and returns its BaseResponse.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .confirmGoodsReceipt(cityCode));
    }

    public static Observable<HomeChinaHotBean> getChinaHotBanner() {
        // The count sent to getHotCities is the fixed string "6".
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotCities("6"));
    }

    public static Observable<HomeVpRandomBean> getVpRandom() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getRandomHomeItems());
    }

    public static void loadBlogsByPage(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedPhotoPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedPhotoPage(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopOrderOneBean> getShopOrderOne(String orderId) {
        // One goods order by orderId through refreshGoodsOrder.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .refreshGoodsOrder(orderId));
    }

    /**
     * 目的地详情页面获取国家接口
     */
    public static Observable<DnationAllCountriesBean> getCountriesByCode(String continentId) {
        // The second argument is fixed at "9", so getHotCountries is always asked for that number
        // with the given continentId.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotCountries(continentId, "9"));
    }

    public static Observable<HomeBannerTopBean> getBannerTopAlt2() {
        // Calls getDestinationBanner.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDestinationBanner());
    }

    public static void loadBlogsByPage2(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedArticles.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedArticles(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 订单tab列表接口
     */
    public static Observable<ShopOrderTabsBean> getShopOrderTabsC() {
        // Calls getGoodsOrderTabs, the goods-order counterpart of getShopOrderTabs.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getGoodsOrderTabs());
    }

    public static Observable<HomeModuleBean> getModuleList() {
        // Calls getDestinationIcons, the destination variant of getHomeModules.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDestinationIcons());
    }

    public static void loadHotDestinationsByCity(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text is sent as "cityId" for getHotDestinations.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("cityId", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotDestinations(map))
                .subscribe(new BaseSubscriber<HomeHotDestinationsBean>(activity) {
                    @Override
                    protected void onSuccess(HomeHotDestinationsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadNewsList(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedNewsPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedNewsPage(map))
                .subscribe(new BaseSubscriber<DnationAllNewsBean>(activity) {
                    @Override
                    protected void onSuccess(DnationAllNewsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 公共店铺信息查询接口
     */
    public static Observable<ShopPublicShopInfoBean> getPublicShopInfo(String type) {

        // Only the exact string "1" picks the anniversary detail. null or any other value picks
        // the public welfare detail.
        return applySchedulers("1".equals(type) ? getRetrofit()
                .create(ApiService.class)
                .getAnniversaryDetail() : getRetrofit()
                .create(ApiService.class)
                .getPublicWelfareDetail());
    }

    public static Observable<DnationItineraryBean> getItinerary(String itineraryId) {
        // itineraryId is passed to getItinerary.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getItinerary(itineraryId));
    }

    public static Observable<HotRoadBean> getHotRoad() {
        // The int 5 is passed as the only argument to getHotRoads.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotRoads(5));
    }

    public static void loadRoutePage(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedTravelRoutes.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedTravelRoutes(map))
                .subscribe(new BaseSubscriber<TravelRoutePageBean>(activity) {
                    @Override
                    protected void onSuccess(TravelRoutePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadShopGoodsLinear(BaseActivity activity, String typeId, int requestCode, int page, PagedListLoader listLoader) {
        // typeId is never put in the map. It only selects which endpoint the map goes to below.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        // Only the exact string "1" selects the anniversary goods. Anything else, including null,
        // uses the public welfare goods.
        applySchedulers("1".equals(typeId) ? getRetrofit()
                .create(ApiService.class)
                .getAnniversaryGoods(map) : getRetrofit()
                .create(ApiService.class)
                .getPublicWelfareGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        // Records are wrapped with LayoutMode.LINEAR fixed. Null or empty records
                        // give an empty list.
                        List<ProductListMultipleBean> multipleBeans = new ArrayList<>();
                        List<ShopHomeGoodsBean.DataBean.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                ProductListMultipleBean multipleBean = new ProductListMultipleBean(LayoutMode.LINEAR, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<DnationNHotelBean> getNearbyHotel(String name, double lat, double lnt) {
        // name is a separate argument to getNeighborhoodHotels. The map holds only the two
        // coordinates.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("latitude", lat);
        map.put("longitude", lnt);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getNeighborhoodHotels(name, map));
    }

    public static Observable<BaseResponse> fetchDefaultStatus() {
        // Calls cleanInfoMessages with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .cleanInfoMessages());
    }

    public static void loadScenicPage2(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getCollectedScenicPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedScenicPage(map))
                .subscribe(new BaseSubscriber<DnationPageScenicBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageScenicBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadShopGoodsByText2(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text is the search term for searchGoods. Unlike loadShopGoodsByText, no pavilion is
        // sent.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        // Records are wrapped with LayoutMode.LINEAR before delivery.
                        List<ProductListMultipleBean> multipleBeans = new ArrayList<>();
                        List<ShopHomeGoodsBean.DataBean.RecordsBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                ProductListMultipleBean multipleBean = new ProductListMultipleBean(LayoutMode.LINEAR, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<DnationNScenicBean> getNearbyScenic(double lat, double lnt) {
        // Same coordinate map as getNearbyDelicious, sent to getNeighborhoodScenic.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("latitude", lat);
        map.put("longitude", lnt);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getNeighborhoodScenic(map));
    }

    public static Observable<LoginBean> loginByPhone(String phoneNumber, String securityCode, String unionId) {
        TreeMap<String, String> map = new TreeMap<>();
        // client is fixed to "APP". unionId is stored even when null, since a TreeMap accepts null
        // values.
        map.put("client", "APP");
        map.put("phoneNumber", phoneNumber);
        map.put("securityCode", securityCode);
        map.put("unionId", unionId);
        // only the keys are logged, the values hold credentials
        LogUtils.infoObj("", null, "json=" + new Gson().toJson(map.keySet()));
        return applySchedulers(getRetrofit().create(ApiService.class).joinOrLoginOrBind(map));
    }

    /**
     * 查看全部商家
     */
    public static void loadSupermarketPage2(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Paging keys only, for getCollectedShopPage.
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCollectedShopPage(map))
                .subscribe(new BaseSubscriber<DnationPageSupermarketBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageSupermarketBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 社区专区获取搜索历史接口
     */
    public static Observable<CmnitySearchHistoryBean> getCmnitySearchHistory2() {
        // Calls getShopSearchHistory, the shop variant of the search history helpers.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getShopSearchHistory());
    }

    /**
    * 社区专区底部按钮接口
    */
    public static Observable<ComnityButtonMPBean> getComnityButtons() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCommunityButtons());
    }

    public static Observable<DnationNSupermarketBean> getNearbySupermarket(double lat, double lnt) {
        // Same coordinate map as getNearbyDelicious, sent to getNeighborhoodSupermarkets.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("latitude", lat);
        map.put("longitude", lnt);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getNeighborhoodSupermarkets(map));
    }

    /**
    * P等级基础信息接口
    */
    public static Observable<PlevelBasicInfoBean> getPlevelBasicInfo() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getPlevelBasicInfo());
    }

    public static Observable<PStoreStaticsBean> getStoreStatics(String storeId) {
        // storeId is passed as given to getStoreStatics.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreStatics(storeId));
    }

    public static Observable<ShopSearchKeyWordBean> getShopSearchKeyword(String text) {
        // text goes to searchShopKeyword. getShopSearchKeyword2 returns the same bean from
        // getSearchRecommendations without input.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchShopKeyword(text));
    }

    public static void loadUserList(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getDynamicFans.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDynamicFans(map))
                .subscribe(new BaseSubscriber<PageAllUserBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllUserBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<HomeOverseasNewsBean> getOverseasNewsByCode(String code) {
        // code is the only argument to getDestinationNews.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDestinationNews(code));
    }

    /**
     * P等级任务列表接口
     */
    public static Observable<PLevelTaskBean> getPLevelTaskList() {
        // Calls getDailyTasks with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDailyTasks());
    }

    public static Observable<PStoreIncomeListBean> getStoreIncome(String storeId, String year, String month, String day) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("storeId", storeId);
        map.put("year", year);
        map.put("month", month);
        // Integer.valueOf parses day, so null or non-numeric text throws NumberFormatException
        // before any request is built. A day of "0" or below is left out, so "2023", "5", "0" asks
        // for a whole month and "12" adds that day.
        if (Integer.valueOf(day) > 0)
            map.put("day", day);
        // The filtered map, with or without "day", is logged and sent to getStoreIncomeFlow.
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreIncomeFlow(params));
    }

    public static void loadShopCities(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text is the search term for searchLocalPavilions.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchLocalPavilions(map))
                .subscribe(new BaseSubscriber<ShopLocalPlaceCitiesBean>(activity) {
                    @Override
                    protected void onSuccess(ShopLocalPlaceCitiesBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadDynamicPages(BaseActivity activity, String code, int requestCode, int page, PagedListLoader listLoader) {
        // code goes under "code" for getDynamicMessagePages.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("code", code);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDynamicMessagePages(map))
                .subscribe(new BaseSubscriber<InfoDynamicPagesBean>(activity) {
                    @Override
                    protected void onSuccess(InfoDynamicPagesBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Takes no parameters.
     */
    public static Observable<DnationNewsTypeBean> getDnationNewsTypes() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getNewsTypes());
    }

    public static void loadExpHistory(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader, PLevelTaskRecordActivity.ScoreCallback scoreCallback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        // Unlike the other loaders, the subscriber is given the loader's refresh layout as well as
        // the activity.
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getPlevelExpHistory(map))
                .subscribe(new BaseSubscriber<PLevelExpHistoryBean>(activity, listLoader.getRefreshLayout()) {
                    @Override
                    protected void onSuccess(PLevelExpHistoryBean result) {
                        // After the loader has the records, the whole response goes to
                        // scoreCallback so the screen can read score data beyond the list.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                        scoreCallback.onScoreLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadCityPieList(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getFollowedCityParties.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFollowedCityParties(map))
                .subscribe(new BaseSubscriber<PageAllCityPieBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllCityPieBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopSearchKeyWordBean> getShopSearchKeyword2() {
        // Calls getSearchRecommendations with no input.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSearchRecommendations());
    }

    public static Observable<InfoDynamicViewsBean> getDynamicViews() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllDynamicViews());
    }

    public static void loadAroundDelicious(BaseActivity activity, String text, double lat, double lnt, int requestCode, int page, PagedListLoader listLoader) {
        // text is sent as "sortWay", and the coordinates go under "latitude" and "longitude".
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("latitude", lat);
        map.put("longitude", lnt);
        map.put("sortWay", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMapDelicious(map))
                .subscribe(new BaseSubscriber<DnationPageDeliciousBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageDeliciousBean result) {
                        // Each record is wrapped as a DenationAroundBean of type DELICIOUS, so one
                        // around-me list can mix kinds. Null or empty records give an empty list.
                        List<DenationAroundBean> multipleBeans = new ArrayList<>();
                        List<DnationNDeliciousBean.DataBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                DenationAroundBean multipleBean = new DenationAroundBean(DenationAroundBean.Type.DELICIOUS, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
    * P等级任务攻略接口
    */
    public static Observable<PLevelGuideBean> getPLevelGuide() {
        // Calls getPlevelGuideTable with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getPlevelGuideTable());
    }

    /**
     * 分页查询话题列表
     */
    public static void loadHotTopics(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Paging keys only, for getFollowedTopicList.
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFollowedTopicList(map))
                .subscribe(new BaseSubscriber<PageAllHotTopicBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllHotTopicBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadShopStoresByText(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text goes under "text" for searchStores, and the records come from ShopStorePageBean.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchStores(map))
                .subscribe(new BaseSubscriber<ShopStorePageBean>(activity) {
                    @Override
                    protected void onSuccess(ShopStorePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadMsgPages(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getInfoMessagePages.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getInfoMessagePages(map))
                .subscribe(new BaseSubscriber<InfoMsgPagesBean>(activity) {
                    @Override
                    protected void onSuccess(InfoMsgPagesBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadAroundHotel(BaseActivity activity, String text, String keyId, double lat, double lnt, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        // keyId is sent as "sortWay" and text as "cityId". The coordinates sit in a nested "poi"
        // map, not at the top level as in the other around-me loaders.
        map.put("sortWay", keyId);
        map.put("cityId", text);
        TreeMap<String, Object> tmap = new TreeMap<>();
        tmap.put("latitude", lat);
        tmap.put("longitude", lnt);
        map.put("poi", tmap);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMapHotels(map))
                .subscribe(new BaseSubscriber<DnationPageHotelBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageHotelBean result) {
                        List<DenationAroundBean> multipleBeans = new ArrayList<>();
                        // Both data and records are null-checked, so an empty reply still gives
                        // the loader an empty list rather than throwing.
                        if (result.getData() != null && result.getData().getRecords() != null) {
                            List<DnationNHotelBean.DataBean> records = result.getData().getRecords();
                            if (records != null && records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    // Each hotel record is wrapped as a DenationAroundBean of type
                                    // HOTEL.
                                    DenationAroundBean multipleBean = new DenationAroundBean(DenationAroundBean.Type.HOTEL, records.get(i));
                                    multipleBeans.add(multipleBean);
                                }
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<PLevelTaskDayBean> getPLevelTaskDay() {
        // Calls getDailyTaskRemark.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDailyTaskRemark());
    }

    public static void loadUserListPage(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getFollowedUserList.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFollowedUserList(map))
                .subscribe(new BaseSubscriber<PageAllUserBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllUserBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
    * 商城专区秒杀接口
    */
    public static Observable<ShopSeckillBean> getShopSeckill() {
        // Calls getSeckillList. loadSeckillPage pages the same kind of data.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSeckillList());
    }

    public static Observable<InfoMsgViewsBean> getMsgViews() {
        // Takes no parameters.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllInfoMessageViews());
    }

    public static void loadAroundScenic(BaseActivity activity, String text, double lat, double lnt, int requestCode, int page, PagedListLoader listLoader) {
        // Same body as loadAroundDelicious, sent to getMapScenic.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("latitude", lat);
        map.put("longitude", lnt);
        map.put("sortWay", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMapScenic(map))
                .subscribe(new BaseSubscriber<DnationPageScenicBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageScenicBean result) {
                        // Records are wrapped as DenationAroundBean of type SCENIC.
                        List<DenationAroundBean> multipleBeans = new ArrayList<>();
                        List<DnationNScenicBean.DataBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                DenationAroundBean multipleBean = new DenationAroundBean(DenationAroundBean.Type.SCENIC, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<LoginBean> loginByPassword(String password, String phoneNumber) {
        TreeMap<String, String> map = new TreeMap<>();
        // client is fixed to "APP", as in loginByPhone. The body goes to login rather than
        // joinOrLoginOrBind.
        map.put("client", "APP");
        map.put("password", password);
        map.put("phoneNumber", phoneNumber);
        // only the keys are logged, the values hold credentials
        LogUtils.infoObj("", null, "json=" + new Gson().toJson(map.keySet()));
        return applySchedulers(getRetrofit().create(ApiService.class).login(map));
    }

    public static void loadCityPieByText(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text goes to getHotCityPartyPage. loadCityPieByText2 sends the same body to
        // searchCityParties.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotCityPartyPage(map))
                .subscribe(new BaseSubscriber<PageAllCityPieBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllCityPieBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadSeckillPage(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader, ResultCallback callback) {
        // callback is a raw ResultCallback, and it receives the records list itself, after the
        // loader has it.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSeckillPage(map))
                .subscribe(new BaseSubscriber<ShopSeckillPageBean>(activity) {
                    @Override
                    protected void onSuccess(ShopSeckillPageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                        callback.onResult(result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadSysMessagesPage(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Same body as loadSysMessages but sent to getActivityMessagePage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getActivityMessagePage(map))
                .subscribe(new BaseSubscriber<SysMessagePageBean>(activity) {
                    @Override
                    protected void onSuccess(SysMessagePageBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadAroundSupermarket(BaseActivity activity, String text, double lat, double lnt, int requestCode, int page, PagedListLoader listLoader) {
        // Same body as loadAroundDelicious, sent to getMapSupermarkets.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("latitude", lat);
        map.put("longitude", lnt);
        map.put("sortWay", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMapSupermarkets(map))
                .subscribe(new BaseSubscriber<DnationPageSupermarketBean>(activity) {
                    @Override
                    protected void onSuccess(DnationPageSupermarketBean result) {
                        // Records are wrapped as DenationAroundBean of type MARKET.
                        List<DenationAroundBean> multipleBeans = new ArrayList<>();
                        List<DnationNSupermarketBean.DataBean> records = result.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                DenationAroundBean multipleBean = new DenationAroundBean(DenationAroundBean.Type.MARKET, records.get(i));
                                multipleBeans.add(multipleBean);
                            }
                        }
                        listLoader.onDataLoaded(requestCode, multipleBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<BaseResponse> fetchStatusMore() {
        // Calls destroyAccount with no arguments. Only a BaseResponse status comes back.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .destroyAccount());
    }

    /**
     * 话题搜索
     */
    public static void loadHotTopicsByText(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text goes to getHotTopicPage. loadHotTopicsByText2 uses searchTopics.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotTopicPage(map))
                .subscribe(new BaseSubscriber<PageAllHotTopicBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllHotTopicBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * Takes no parameters.
     */
    public static Observable<ShopSeckillTagsBean> getSeckillTags() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getSeckillTags());
    }

    /**
     * Takes no parameters.
     */
    public static Observable<MessageAllCountBean> getMessageCount() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllMessageCount());
    }

    /**
     * enumsCode is passed to searchCitySuggestions.
     */
    public static Observable<SearchKeyWordBean> getSearchKeyWordsAlt(String enumsCode) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchCitySuggestions(enumsCode));
    }

    public static Observable<BaseResponse> fetchStatusMore2() {
        // Calls logout with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .logout());
    }

    public static void loadCityPieByText2(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // Same body as loadCityPieByText but sent to searchCityParties.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchCityParties(map))
                .subscribe(new BaseSubscriber<PageAllCityPieBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllCityPieBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopStoreCouponListBean> getStoreCoupons(String storeId) {
        // Calls getAllStoreCoupons. getStoreCoupons2 returns the same bean from getStoreCoupons.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllStoreCoupons(storeId));
    }

    /**
     * Calls getAllPlevelPrivileges. getPPrivilege2 calls getPlevelPrivileges.
     */
    public static Observable<PPrivilegeBean> getPPrivilege() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getAllPlevelPrivileges());
    }

    public static Observable<DnationTopicTitleBean> getTopicTitle(String topicId) {
        // topicId goes to getDestinationTopics.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDestinationTopics(topicId));
    }

    public static Observable<ComDataBean> getCityPie(String parentCode) {
        // parentCode is passed to addMyPlan, which returns ComDataBean.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .addMyPlan(parentCode));
    }

    /**
     * 蓝打根据用户关键字搜索接口
     */
    public static void loadBlogsByText(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text is the search term for searchPosts.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchPosts(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<PraiseFocusBean> getPraiseFocus2(String flagId) {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreCoupon(flagId));
    }

    public static Observable<LoginBean> uploadAvatar(File imgFile) {
        // As in uploadImage, the content is typed multipart/form-data, but the part is named
        // "avatarFile" and the reply is a LoginBean.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        // 包装完整的的请求体
        MultipartBody.Part body = MultipartBody.Part.createFormData("avatarFile", imgFile.getName(), requestBody);
        return applySchedulers(getRetrofit().create(ApiService.class).uploadAvatar(body));
    }

    /**
     * 获取搜索关键字的接口
     *
     * @param text 输入框输入内容
     */
    public static Observable<SearchKeyWordBean> getSearchKeyWord(String text) {
        // text, the search box input, goes to searchCities.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchCities(text));
    }

    public static Observable<BaseResponse> submitMapPayload(HashMap<String, Object> ctx) {
        // The caller's HashMap is logged and sent to checkCreate as is, with no filterMap and no
        // paging keys.
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(ctx));
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .checkCreate(ctx));
    }

    public static void loadHotTopicsByText2(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // Same body as loadHotTopicsByText but sent to searchTopics.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchTopics(map))
                .subscribe(new BaseSubscriber<PageAllHotTopicBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllHotTopicBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadShopDynamicsByStatus(BaseActivity activity, String typeId, int requestCode, int page, PagedListLoader listLoader) {
        // typeId is only the first argument of getStoreDynamics. Unlike loadShopDynamics, it is
        // not also added to the map.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreDynamics(typeId, map))
                .subscribe(new BaseSubscriber<ShopDynamicsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopDynamicsBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<HomeBannerTopBean> getBannerTopMore() {
        // Calls getCommunityBanner.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCommunityBanner());
    }

    public static void loadDraftList(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for getDrafts.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDrafts(map))
                .subscribe(new BaseSubscriber<DraftListBean>(activity) {
                    @Override
                    protected void onSuccess(DraftListBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<BaseResponse> submitMapPayload2(HashMap<String, Object> ctx) {
        // Like submitMapPayload, but the caller's map goes unchanged to checkVacation.
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(ctx));
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .checkVacation(ctx));
    }

    public static void loadUserListByText(BaseActivity activity, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text goes to searchUsers. The key order in the map does not matter, since a TreeMap
        // sorts its keys.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("text", text);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .searchUsers(map))
                .subscribe(new BaseSubscriber<PageAllUserBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllUserBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<PraiseFocusBean> getPraiseFocus3(String flagId) {
        // flagId goes to followStore.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .followStore(flagId));
    }

    /**
     * The fixed string "9" is the only argument to getHotCityParties.
     */
    public static Observable<CityPieListBean> getCityPieList() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotCityParties("9"));
    }

    public static Observable<BaseResponse> fetchStatusMore3() {
        // Calls clearCommunitySearch with no arguments.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .clearCommunitySearch());
    }

    public static void loadHotRoutes(BaseActivity activity, HashMap<String, Object> map, int requestCode, int page, PagedListLoader listLoader, ResultCallback<Object> callback) {
        // current and size are written into the caller's map, so the caller's object changes.
        // Reusing it for the next page simply overwrites both keys.
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .createCustomRoute(map))
                .subscribe(new BaseSubscriber<HotPopularRouteBean>(activity) {
                    @Override
                    protected void onSuccess(HotPopularRouteBean result) {
                        // Here the callback gets the whole response before the loader gets the
                        // records, the reverse of the order in loadBlogPage.
                        callback.onResult(result);
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadUserListByType(BaseActivity activity, String typeId, int requestCode, int page, PagedListLoader listLoader) {
        // typeId is the first argument of getOtherUserFans. The map carries only paging.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getOtherUserFans(typeId, map))
                .subscribe(new BaseSubscriber<PageAllUserBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllUserBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopStoreGoodsBean> getStoreGoods(String storeId) {
        // storeId goes to getStoreGoods.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreGoods(storeId));
    }

    /**
     * The fixed string "10" is the only argument to getHotTopics. getCmnityTopicsAlt sends the
     * same value to getFollowedTopics.
     */
    public static Observable<CmnityTopicBean> getCmnityTopics() {
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getHotTopics("10"));
    }

    public static Observable<DynamicReadBean> getDynamicRead(String dynamicId) {
        // dynamicId goes to readDynamicMessage.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .readDynamicMessage(dynamicId));
    }

    public static void loadMadeHotels(BaseActivity activity, HashMap<String, Object> map, int requestCode, int page, PagedListLoader listLoader, ResultCallback callback) {
        // As in loadHotRoutes, paging keys are written into the caller's map before it goes to
        // createVacation.
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .createVacation(map))
                .subscribe(new BaseSubscriber<MadeHotelBean>(activity) {
                    @Override
                    protected void onSuccess(MadeHotelBean result) {
                        // The loader gets the records first, then the raw callback gets the same
                        // list. On error only the loader hears.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                        callback.onResult(result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadUserListByCode(BaseActivity activity, String code, int requestCode, int page, PagedListLoader listLoader) {
        // code is the first argument of followOtherUser. The map carries only paging.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .followOtherUser(code, map))
                .subscribe(new BaseSubscriber<PageAllUserBean>(activity) {
                    @Override
                    protected void onSuccess(PageAllUserBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ShopStoreCouponListBean> getStoreCoupons2(String storeId) {
        // Calls getStoreCoupons with the store id.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreCoupons(storeId));
    }

    /**
     * 蓝打根据排序，时间-0和热度降序查询-1的接口
     */
    public static void loadBlogsByOrder(BaseActivity activity, String type, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        // Only the exact string "0" sends "new". Null and any other string, such as "1", send
        // "hot".
        map.put("type", "0".equals(type) ? "new" : "hot");
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getPlanetCommunity(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<UserFollowBean> getUserFollow2(String flagId) {
        // Calls getDynamicFollowers and returns the same bean as getUserFollow.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getDynamicFollowers(flagId));
    }

    public static Observable<MadeDetailBean> getMadeDetail(String pgUuid) {
        // pgUuid goes to getMadeDetail.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getMadeDetail(pgUuid));
    }

    public static Observable<PraiseFocusBean> getPraiseFocus4(String flagId) {
        // flagId goes to praisePost.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .praisePost(flagId));
    }

    public static Observable<ShopStoreInfoBean> getStoreInfo(String storeId) {
        // storeId goes to getStoreDetail.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreDetail(storeId));
    }

    public static Observable<BaseResponse> fetchStatusPair(String cityId, String syncNode) {
        // Both strings are passed, in order, to cancelFollow.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .cancelFollow(cityId, syncNode));
    }

    public static Observable<PraiseFocusBean> getPraiseFocus5(String flagId) {
        // flagId goes to followTopic.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .followTopic(flagId));
    }

    public static Observable<ComDataBean> getComDataByCode(String typeCode) {
        // typeCode goes to optimizeTravel, which returns ComDataBean.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .optimizeTravel(typeCode));
    }

    public static Observable<PPrivilegeBean> getPPrivilege2() {
        // Calls getPlevelPrivileges.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getPlevelPrivileges());
    }

    public static void loadStoreOrdersByText(BaseActivity activity, String orderStatus, String text, int requestCode, int page, PagedListLoader listLoader) {
        // text and orderStatus go under "text" and "status" for getGoodsOrderPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("text", text);
        map.put("status", orderStatus);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getGoodsOrderPage(map))
                .subscribe(new BaseSubscriber<ShopStoreOrderListBean>(activity) {
                    @Override
                    protected void onSuccess(ShopStoreOrderListBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<BaseResponse> fetchStatusPair2(String context, String profile) {
        // Both strings are passed, in order, to cancelCollection.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .cancelCollection(context, profile));
    }

    public static Observable<CityPieListBean> getCityPieListAlt() {
        // The fixed string "6" is the only argument to getFollowedCities.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFollowedCities("6"));
    }

    /**
     * 添加景点
     */
    public static Observable<MadedAddScenicBean> getMadedAddScenic(String dayNum, String packageId, List<String> scenics) {
        // The scenic id list goes under the key "sceniclist". The filtered map is what
        // getPointToNextWay receives.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("dayNum", dayNum);
        map.put("packageId", packageId);
        map.put("sceniclist", scenics);
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));

        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getPointToNextWay(params));
    }

    /**
     * 验证码修改登录密码接口
     */
    public static Observable<BaseResponse> changePasswordByCode(String newPassword, String phoneNumber, String securityCode) {
        // The fields go to resetPassword together with the security code. changePassword further
        // down calls the same endpoint with old and new passwords instead.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("newPassword", newPassword);
        map.put("phoneNumber", phoneNumber);
        map.put("securityCode", securityCode);
        // only the keys are logged, the values hold credentials
        LogUtils.infoObj("", null, "json=" + new Gson().toJson(map.keySet()));
        return applySchedulers(getRetrofit().create(ApiService.class).resetPassword(map));
    }

    public static void loadStoreGoodsDefault(BaseActivity activity, String storeId, String sortWay, int requestCode, int page, PagedListLoader listLoader) {
        // Delegates with the arguments shifted: sortWay lands in loadShopGoodsByStore's typeId
        // slot and is sent as "sortMode", while the null becomes "text".
        loadShopGoodsByStore(activity, storeId, sortWay, null, requestCode, page, listLoader);
    }

    public static Observable<CheckUpdateBean> getCheckUpdate(int system) {
        // The int system value is converted with String.valueOf before checkUpdate, so 1 is sent
        // as "1".
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .checkUpdate(String.valueOf(system)));
    }

    public static void loadBlogsAlt5(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        // Paging keys only, for followPost.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .followPost(map))
                .subscribe(new BaseSubscriber<BlogPlanetCommunityBean>(activity) {
                    @Override
                    protected void onSuccess(BlogPlanetCommunityBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<ComDataBean> getComDataByDay(int dayNum, String packageId, String scenicLocalId) {
        // dayNum goes in as a boxed int, and scenicLocalId is sent as "scenicId". The filtered map
        // goes to deleteTravelScenic.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("dayNum", dayNum);
        map.put("scenicId", scenicLocalId);
        map.put("packageId", packageId);

        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));

        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .deleteTravelScenic(params));
    }

    /**
     * 获取广场动态的详情
     */
    public static Observable<SquarePageDetailBean> getSquareDetail(String dynamicId) {
        // dynamicId goes to getActivityDetail.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getActivityDetail(dynamicId));
    }

    public static Observable<PraiseFocusBean> getPraiseFocus6(String flagId) {
        // flagId goes to praiseShopTarget.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .praiseShopTarget(flagId));
    }

    /**
     * 获取城市派对的详情
     */
    public static Observable<CityPartyDetailBean> getCityPartyDetail(String cityPartyId) {
        // cityPartyId goes to getCityPartyDetail.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getCityPartyDetail(cityPartyId));
    }

    public static Observable<CmnityTopicBean> getCmnityTopicsAlt() {
        // Same fixed "10" as getCmnityTopics, sent to getFollowedTopics.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getFollowedTopics("10"));
    }

    public static Observable<MadeEditDetailBean> getMadeEditDetail(String packageId) {
        // packageId goes to getEditDetail.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getEditDetail(packageId));
    }

    public static Observable<BaseResponse> fetchStatusByStr(String syncAfter) {
        // syncAfter is the only argument to sendSmsCode.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .sendSmsCode(syncAfter));
    }

    public static void loadShopGoodsByStore(BaseActivity activity, String storeId, String typeId, String sortWay, int requestCode, int page, PagedListLoader listLoader) {
        // typeId is sent as "sortMode" and sortWay as "text". loadStoreGoodsDefault relies on this
        // position mapping.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("storeId", storeId);
        map.put("sortMode", typeId);
        map.put("text", sortWay);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStorePageGoods(map))
                .subscribe(new BaseSubscriber<ShopHomeGoodsBean>(activity) {
                    @Override
                    protected void onSuccess(ShopHomeGoodsBean result) {
                        // Records go to the loader unwrapped.
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static Observable<PraiseFocusBean> getPraiseFocus7(String flagId) {
        // flagId goes to followCityParty.
        return applySchedulers(getRetrofit()
                .create(ApiService.class)
                .followCityParty(flagId));
    }

    /**
     * 加载广场首页动态列表接口
     */
    public static void loadSquarePages(BaseActivity activity, int requestCode, int page, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Paging keys only, for getActivityPageList.
        map.put("current", page);
        map.put("size", String.valueOf(20));
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getActivityPageList(map))
                .subscribe(new BaseSubscriber<SquarePageListBean>(activity) {
                    @Override
                    protected void onSuccess(SquarePageListBean result) {
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    public static void loadMadeHotelSelect(BaseActivity activity, String dayNum, String keyword, String packageId, int requestCode, int page, String hotelId, PagedListLoader listLoader) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        // Page size here is "10", as in loadSelectableScenics. The map goes through filterMap
        // because keyword may be absent.
        map.put("size", "10");
        map.put("dayNum", dayNum);
        map.put("keyword", keyword);
        map.put("packageId", packageId);
        Map params = StringUtils.filterMap(map);
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(params));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getEditHotelList(params))
                .subscribe(new BaseSubscriber<MadeHotelSelectBean>(activity) {
                    @Override
                    protected void onSuccess(MadeHotelSelectBean result) {
                        // A flag is set only when hotelId is non-empty, and only on the first
                        // record. Example: hotelId "h1" with a first record whose pointId is "h1"
                        // marks it selected; later records keep their parsed flags.
                        if (!cn.rallera.cplibrary.util.StringUtils.isEmpty(hotelId)) {
                            List<MadeEditDetailBean.DataBean.DayLineHotelsBean.PointBeanX> records = result.getData().getRecords();
                            if (records.size() > 0)
                                records.get(0).setSelect(hotelId.equals(records.get(0).getPointId()));
                        }
                        listLoader.onDataLoaded(requestCode, result.getData().getRecords());
                    }

                    @Override
                    public void showFailure(MadeHotelSelectBean result) {
                        // A showFailure response becomes a Throwable built from its message, so
                        // the loader treats it like an error.
                        listLoader.onLoadFailed(requestCode, new Throwable(result.getMessage()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }

    /**
     * 修改登录密码接口
     */
    public static Observable<LoginBean> changePassword(String newPassword, String oldPassword) {
        // Sends old and new passwords to the same resetPassword endpoint as changePasswordByCode,
        // but the result is decoded as LoginBean.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("newPassword", newPassword);
        map.put("oldPassword", oldPassword);
        // only the keys are logged, the values hold credentials
        LogUtils.infoObj("", null, "json=" + new Gson().toJson(map.keySet()));
        return applySchedulers(getRetrofit().create(ApiService.class).resetPassword(map));
    }

    public static void loadStoreGoodsByState(BaseActivity activity, boolean up, boolean edit, boolean editable, int requestCode, int page, PagedListLoader listLoader) {
        // up is a Boolean filter, and storeId comes from the app at call time, as in
        // loadStoreOrders.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("current", page);
        map.put("size", String.valueOf(20));
        map.put("up", up);
        map.put("storeId", activity.getApp().getStoreId());
        LogUtils.infoObj("", null, "map=" + new Gson().toJson(map));
        applySchedulers(getRetrofit()
                .create(ApiService.class)
                .getStoreGoodsList(map))
                .subscribe(new BaseSubscriber<StoreGoodsList>(activity) {
                    @Override
                    protected void onSuccess(StoreGoodsList result) {
                        StoreGoodsManageActivity.SelectState selectState;
                        // edit false gives NONE whatever editable is. edit true with editable true
                        // gives SELECT, and edit true with editable false gives UNSELECT.
                        if (edit) {
                            if (editable) {
                                selectState = StoreGoodsManageActivity.SelectState.SELECT;
                            } else {
                                selectState = StoreGoodsManageActivity.SelectState.UNSELECT;
                            }
                        } else {
                            selectState = StoreGoodsManageActivity.SelectState.NONE;
                        }
                        List<StoreGoodsList.DataBean.RecordsBean> records = result.getData().getRecords();
                        for (int i = 0; i < records.size(); i++) {
                            // Each record stores the enum's ordinal, which follows SelectState's
                            // declaration order, so reordering that enum changes the stored
                            // values.
                            records.get(i).setState(selectState.ordinal());
                        }
                        // The same records, now carrying their state, go to the loader.
                        listLoader.onDataLoaded(requestCode, records);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLoader.onLoadFailed(requestCode, e);
                    }
                });
    }
}
