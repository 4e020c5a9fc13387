/*
 * Declares the client side of the app's HTTP API as a Retrofit service interface: a Retrofit
 * instance generates the implementation, and each method stands for one endpoint and returns an
 * rx.Observable of a response bean. The endpoints are grouped by area: accounts and profile, home
 * and destination content, favourites and browsing history, community posts and follows, the mall
 * with its orders and seller tools, messages, user levels, custom trips and search. Most lookups
 * put an id or keyword in the URL path, while most paged or filtered queries send a raw Map as the
 * POST body. The interface holds no state, and results reach callers only through the returned
 * observables.
 */
package com.pf.palmplanet.network.api;

import com.pf.palmplanet.base2.BaseResponse;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public interface ApiService {


    @POST("api/file/upload")
    @Multipart
    Observable<UploadImgBean> uploadFile(@Part MultipartBody.Part file);
    /**
     * Has the same request shape as uploadFile but goes to a separate video path, and the reply is
     * read into the same UploadImgBean, so both uploads return results of one shape. uploadAvatar
     * also takes one unnamed part, but its path starts with "/" and its reply is a LoginBean.
     * Retrofit's observables are cold: the upload runs only when the Observable is subscribed, and
     * it runs again on every further subscription. Subscribing twice therefore sends the video
     * twice.
     */
    @POST("api/ml/upload/common/file/uploadVideo")
    @Multipart
    Observable<UploadImgBean> uploadVideo(@Part MultipartBody.Part file);

    /**
     * 校验更新版本
     */
    @GET("api/version/checkUpdate/{versionCode}")
    Observable<CheckUpdateBean> checkUpdate(@Path("versionCode") String versionCode);

    /**
     * 校验小程序
     */
    @GET("api/version/checkMpUpdate")
    Observable<CheckMpUpdateBean> checkMpUpdate();

    /**
     * ---------------------------------------
     * --------------  账号授权  --------------
     * ---------------------------------------
     */

    /**
     * 发送短信验证码
     *
     * @param phone 登录手机号码
     */
    @GET("/api/authority/smg/{phoneNumber}")
    Observable<BaseResponse> sendSmsCode(@Path("phoneNumber") String phone);

    /**
     * 手机号登录
     */
    @POST("/api/authority/login")
    Observable<LoginBean> login(@Body Map map);

    /**
     * 忘记密码，重置密码
     */
    @POST("api/authority/reset")
    Observable<LoginBean> resetPassword(@Body Map map);

    /**
     * 退出登录
     */
    @GET("api/authority/logout")
    Observable<BaseResponse> logout();

    /**
     * 更换手机号
     */
    @POST("/api/authority/resetPhone")
    Observable<BaseResponse> resetPhone(@Body Map map);



    /**
     * -------------------------------------------------
     * -----------------    注册类接口   -------------------
     * -------------------------------------------------
     */

    /**
     * code 登录
     */
    @GET("/api/authority/code2Login/{code}")
    Observable<LoginBean> loginByCode(@Path("code") String newCode);
    /**
     * 加入或者绑定
     */
    @POST("/api/authority/joinOrLoginOrBind")
    Observable<LoginBean> joinOrLoginOrBind(@Body Map map);

    /**
     * -------------------
     * -----   个人信息   ----
     * -------------------
     */
    /**
     * 编辑 保存 个人信息
     */
    @POST("/api/authority/setUserInfo")
    Observable<LoginBean> setUserInfo(@Body Map map);
    /**
     * 上传用户头像
     */
    @Multipart
    @POST("/api/authority/avatarSet")
    Observable<LoginBean> uploadAvatar(@Part MultipartBody.Part file);
    /**
     * 绑定微信号
     */
    @GET("/api/authority/bindWx")
    Observable<BaseResponse> bindWeChat(@Query("code") String newCode);
    /**
     * 注销账号
     */
    @GET("/api/authority/destroyAccount")
    Observable<BaseResponse> destroyAccount();

    /**
     * -------------------
     * -----   我的界面   ----
     * -------------------
     */
    /**
     * 我的界面
     */
    @GET("/api/center/mine")
    Observable<MinePageBean> getMinePage();


    /**
     * -------------------------------------------------
     * -----    首页、国内,国外,目的地,相关接口 + 图标  -----
     * -------------------------------------------------
     */
    /**
     * 获取随机数据
     */
    @GET("/api/index/cn/random")
    Observable<HomeVpRandomBean> getRandomHomeItems();

    /**
     * 获取热点城市
     */
    @GET("/api/cities/hot/{hotCount}")
    Observable<HomeChinaHotBean> getHotCities(@Path("hotCount") String count);
    /**
     * 获取洲
     */
    @GET("/api/cities/allContinents")
    Observable<DnationAllContinentsBean> getAllContinents();
    /**
     * 根据 洲 获取国家
     */
    @GET("/api/cities/allCountries/{continentId}")
    Observable<DnationAllCountriesBean> getCountriesByContinent(@Path("continentId") String continentId);
    /**
     * 获取省份
     */
    @GET("/api/cities/allProvinces")
    Observable<DnationAllProvincesBean> getAllProvinces();

    /**
     * 获取全部城市
     */
    @GET("/api/cities/allCities")
    Observable<DnationAllCitiesBean> getAllCities();
    /**
     * 获取洲下的热门国家
     */
    @GET("/api/cities/hotCountries/{continentId}/{hotCount}")
    Observable<DnationAllCountriesBean> getHotCountries(@Path("continentId") String continentId, @Path("hotCount") String hotCount);

    /**
     * 获取热门目的地列表
     */
    @POST("/api/index/hotDestinations")
    Observable<HomeHotDestinationsBean> getHotDestinations(@Body Map map);

    /**
     * 获取海外 新闻咨询
     */
    @GET("/api/index/world/news")
    Observable<HomeOverseasNewsBean> getOverseasNews();

    /**
     * 获取国家 数据
     */
    @GET("/api/index/world/{countryId}")
    Observable<HomeWorldCountryBean> getWorldCountry(@Path("countryId") String countryId);

    /**
     * 获取国外畅游列表  分页
     */
    @POST("/api/index/world/scenic/{countryId}")
    Observable<HomeOverseasScenicBean> getOverseasScenic(@Path("countryId") String countryId,@Body Map map);


    /**
     * 获取目的地 新闻
     */
    @GET("/api/destination/news/{cityId}")
    Observable<HomeOverseasNewsBean> getDestinationNews(@Path("cityId") String cityId);

    /**
     * 推荐路线页面
     */
    @POST("/api/index/travel/recommend")
    Observable<TravelRoutePageBean> getRecommendedTravelRoutes(@Body Map map);
    /**
     * 路线分页列表
     */
    @POST("/api/index/travel/page")
    Observable<TravelRoutePageBean> getTravelRoutePage(@Body Map map);

    /**
     * 路线 tabs
     */
    @GET("/api/index/travel/tabs")
    Observable<TravelIndexRadioBean> getTravelTabs();

    /**
     * 路线 首页选项
     */
    @GET("/api/index/travel/indexRadio")
    Observable<TravelIndexRadioBean> getTravelIndexRadio();

    /**
     * 路线 Banner
     */
    @GET("/api/index/travel/banner")
    Observable<HomeBannerTopBean> getTravelBanner();

    /**
     * 路线 类型筛选
     */
    @GET("/api/index/travel/types")
    Observable<MenuTravelFilterBean> getTravelTypes();

    /**
     * 获取目的地的Banner图
     */
    @GET("/api/destination/banner")
    Observable<HomeBannerTopBean> getDestinationBanner();
    /**
     * 根据目的地城市 获取其 主题列表。
     */
    @GET("/api/destination/topics/{cityId}")
    Observable<DnationTopicTitleBean> getDestinationTopics(@Path("cityId") String cityId);

    /**
     * 游记/笔记 分页  根据目的地城市 获取游记笔记博文。
     */
    @POST("/api/destination/posts")
    Observable<BlogPlanetCommunityBean> getDestinationPosts(@Body Map map);

    /**
     * 攻略
     */
    @GET("/api/destination/itinerary/{cityId}")
    Observable<DnationItineraryBean> getItinerary(@Path("cityId") String cityId);

    /**
     * 获取目的地 图标列表
     */
    @GET("/api/destination/icons")
    Observable<HomeModuleBean> getDestinationIcons();

    /**
     * 推荐景点 -- 根据目的地城市
     */
    @GET("/api/destination/recommendation/scenic/{cityId}")
    Observable<DnationNScenicBean> getRecommendedScenic(@Path("cityId") String cityId);

    /**
     * Fetches information for one destination city, with the city id URL-encoded into the path;
     * the recommendation endpoints around it take the same cityId path value. The reply is a
     * DnationCityInfoBean, a type that no other endpoint here returns. Because the id sits in the
     * path, a null cityId fails while the request is being built instead of reaching the server.
     */
    @GET("/api/destination/destinationCity/{cityId}")
    Observable<DnationCityInfoBean> getDestinationCityInfo(@Path("cityId") String cityId);
    /**
     * 推荐美食 根据目的地城市
     */
    @GET("/api/destination/recommendation/delicious/{cityId}")
    Observable<DnationNDeliciousBean> getRecommendedDelicious(@Path("cityId") String cityId);

    /**
     * 推荐住宿 --- 根据目的地城市
     */
    @GET("/api/destination/recommendation/hotel/{cityId}")
    Observable<DnationNHotelBean> getRecommendedHotels(@Path("cityId") String cityId);

    /**
     * 推荐超市根据目的地城市
     */
    @GET("/api/destination/recommendation/supermarket/{cityId}")
    Observable<DnationNSupermarketBean> getRecommendedSupermarkets(@Path("cityId") String cityId);

    /**
     * 周边景点
     */
    @POST("/api/destination/neighborhood/scenic")
    Observable<DnationNScenicBean> getNeighborhoodScenic(@Body Map map);
    /**
     * 周边美食
     */
    @POST("/api/destination/neighborhood/delicious")
    Observable<DnationNDeliciousBean> getNeighborhoodDelicious(@Body Map map);
    /**
     * 周边住宿
     */
    @POST("/api/destination/neighborhood/hotel/{cityId}")
    Observable<DnationNHotelBean> getNeighborhoodHotels(@Path("cityId") String cityId,@Body Map map);
    /**
     * 周边超市
     */
    @POST("/api/destination/neighborhood/supermarket")
    Observable<DnationNSupermarketBean> getNeighborhoodSupermarkets(@Body Map map);

    /**
     * 目的地 收藏目的地
     */
    @GET("/api/destination/collect/{id}")
    Observable<PraiseFocusBean> collectDestination(@Path("id") String id);



    /**
     * -------------------------------------------------
     * -----   目的地 列表、地图、收藏 接口  ------
     * -------------------------------------------------
     */
    /**
     * 根据目的地城市id 获取美食菜单列表
     */
    @GET("/api/index/list/type/delicious/{cityId}")
    Observable<MenuFilterBean> getDeliciousMenuFilter(@Path("cityId") String cityId);

    /**
     * 获取 分页 美食 列表
     */
    @POST("/api/index/list/delicious")
    Observable<DnationPageDeliciousBean> getDeliciousPage(@Body Map map);

    /**
     * 根据目的地城市id 获取景点菜单列表
     */
    @GET("/api/index/list/type/scenic/{cityId}")
    Observable<MenuFilterBean> getScenicMenuFilter(@Path("cityId") String cityId);

    /**
     * 获取 分页 景点 列表
     */
    @POST("/api/index/list/scenic")
    Observable<DnationPageScenicBean> getScenicPage(@Body Map map);

    /**
     * 根据目的地城市id 获取超市菜单列表
     */
    @GET("/api/index/list/type/supermarket/{cityId}")
    Observable<MenuFilterBean> getSupermarketMenuFilter(@Path("cityId") String cityId);

    /**
     * 获取 分页 超市 列表
     */
    @POST("/api/index/list/supermarket")
    Observable<DnationPageSupermarketBean> getSupermarketPage(@Body Map map);


    /**
     * 获取 分页 所有新闻
     */
    @POST("/api/news/info/newsPage")
    Observable<DnationAllNewsBean> getNewsPage(@Body Map map);

    /**
     * 获取所有新闻的 类型
     */
    @GET("/api/news/info/newsTypes")
    Observable<DnationNewsTypeBean> getNewsTypes();

    /**
     * 获取 分页 周边 景点 列表
     */
    @POST("/api/index/map/scenic")
    Observable<DnationPageScenicBean> getMapScenic(@Body Map map);

    /**
     * 获取 分页 周边 美食 列表
     */
    @POST("/api/index/map/delicious")
    Observable<DnationPageDeliciousBean> getMapDelicious(@Body Map map);

    /**
     * 获取 分页 周边 住宿 列表
     */
    @POST("/api/index/map/hotel")
    Observable<DnationPageHotelBean> getMapHotels(@Body Map map);

    /**
     * 获取 分页 周边 超市 列表
     */
    @POST("/api/index/map/supermarket")
    Observable<DnationPageSupermarketBean> getMapSupermarkets(@Body Map map);

    /**
     * 我的 收藏 景点  分页
     */
    @POST("/api/center/collection/scenicPage")
    Observable<DnationPageScenicBean> getCollectedScenicPage(@Body Map map);

    /**
     * 我的 收藏 美食  分页
     */
    @POST("/api/center/collection/deliciousPage")
    Observable<DnationPageDeliciousBean> getCollectedDeliciousPage(@Body Map map);

    /**
     * 我的 收藏 新闻  分页
     */
    @POST("/api/center/collection/newsPage")
    Observable<DnationAllNewsBean> getCollectedNewsPage(@Body Map map);

    /**
     * 我的收藏，收藏目的地 分页
     */
    @POST("/api/center/collection/destinationPage")
    Observable<HomeHotDestinationsBean> getCollectedDestinations(@Body Map map);

    /**
     * 我的 收藏 路线  分页
     */
    @POST("/api/center/collection/linePage")
    Observable<TravelRoutePageBean> getCollectedTravelRoutes(@Body Map map);
    /**
     * 我的收藏，收藏博文 图文 分页
     */
    @POST("/api/center/collection/photoPage")
    Observable<BlogPlanetCommunityBean> getCollectedPhotoPage(@Body Map map);

    /**
     * 我的收藏，收藏文章 分页
     */
    @POST("/api/center/collection/articlePage")
    Observable<BlogPlanetCommunityBean> getCollectedArticles(@Body Map map);

    /**
     * 我的收藏，收藏动态 分页
     */
    @POST("/api/center/collection/dynamicPage")
    Observable<BlogPlanetCommunityBean> getCollectedDynamicPage(@Body Map map);

    /**
     * 我的收藏，收藏商店 分页
     */
    @POST("/api/center/collection/shopPage")
    Observable<DnationPageSupermarketBean> getCollectedShopPage(@Body Map map);
    /**
     * 我的收藏，收藏商品 分页
     */
    @POST("/api/center/collection/goodsPage")
    Observable<ShopHomeGoodsBean> getCollectedGoodsPage(@Body Map map);

    /**
     * 获取 我的浏览记录
     */
    @POST("/api/center/mine/views")
    Observable<MySkimListBean> getMySkimList(@Body Map map);


    /**
     * 获取广场按钮
     */
    @GET("/api/blog/found/buttons")
    Observable<ComnityButtonMPBean> getCommunityButtons();
    /**
     * 获取国内热点城市
     */
    @GET("/api/index/cn/hot/{hotCount}")
    Observable<HomeChinaHotBean> getChinaHotByCount(@Path("hotCount") String count, @Query("cityId") String cityId);

    /**
     * 获取 分页 博文列表
     */
    @POST("api/blog/found/blogPlanetCommunity")
    Observable<BlogPlanetCommunityBean> getPlanetCommunity(@Body Map map);

    /**
     * 国内 分页 博文列表
     */
    @POST("/api/index/cn/blogPlanetCommunity")
    Observable<BlogPlanetCommunityBean> getChinaPlanetCommunity(@Body Map map);

    /**
     * 社区 Banner
     */
    @GET("api/blog/found/blogBanner")
    Observable<HomeBannerTopBean> getCommunityBanner();

    /**
     * ┌──────────────────────────
     * │ 点赞、关注
     */
    @GET("api/blog/post/praise/{targetId}")
    Observable<PraiseFocusBean> praisePost(@Path("targetId") String targetId);

    @GET("api/blog/user/follow/{userId}")
    Observable<UserFollowBean> followUser(@Path("userId") String targetId);

    /**
     * Follows the same pattern as followUser but for topics: targetId fills {topicId}, and the
     * request is a bodiless GET on a relative path. The reply is a PraiseFocusBean, the bean
     * shared with praisePost, collectDestination, followStore and getStoreCoupon. The followed
     * topics are listed through other paths: follow/followTopicList with a limit, and the paged
     * follow/followList/topic.
     */
    @GET("api/blog/topic/follow/{topicId}")
    Observable<PraiseFocusBean> followTopic(@Path("topicId") String targetId);

    /**
     * Follows the same pattern for city parties: targetId fills {cityPartyId}, and the reply is a
     * PraiseFocusBean. getCityPartyDetail takes its id under the same placeholder name at
     * api/blog/cityParty/{cityPartyId}, so this follow path is that detail path with a follow
     * segment inserted after cityParty. Each subscription sends the request again.
     */
    @GET("api/blog/cityParty/follow/{cityPartyId}")
    Observable<PraiseFocusBean> followCityParty(@Path("cityPartyId") String targetId);

    /**
     * Differs from the three follow calls above it: this is a POST whose criteria come from a raw
     * Map body. Its reply is a BlogPlanetCommunityBean, the type returned by paged post lists such
     * as getPlanetCommunity and getDestinationPosts. The Map is raw, so no key or value type is
     * checked at compile time, and the converter on the Retrofit instance decides how it is
     * serialised.
     */
    @POST("api/blog/follow/followPost")
    Observable<BlogPlanetCommunityBean> followPost(@Body Map map);

    /**
     * 城市派对 详情
     */
    @GET("api/blog/cityParty/{cityPartyId}")
    Observable<CityPartyDetailBean> getCityPartyDetail(@Path("cityPartyId") String cityPartyId);

    /**
     * ┌────────────
     * │ 动态消息 关注用户
     */
    @GET("/api/message/dynamic/follow/{userId}")
    Observable<UserFollowBean> getDynamicFollowers(@Path("userId") String userId);

    /**
     * 获取 分页 发布信息列表
     */
    @POST("/api/center/mine/posts/{type}")
    Observable<BlogPlanetCommunityBean> getMinePosts(@Body Map map, @Path("type") String type);

    /**
     * 删除我的发布信息
     */

    @GET("/api/center/mine/deleteMyPost/{id}")
    Observable<BaseResponse> deleteMyPost(@Path("id") String id);
    /**
     * 获取 分页 草稿列表
     */
    @POST("/api/center/mine/drafts")
    Observable<DraftListBean> getDrafts(@Body Map map);
    /**
     * 其他用户 博文 分页
     */
    @POST("/api/center/other/{otherUserId}/{type}")
    Observable<BlogPlanetCommunityBean> getOtherUserList(@Body Map map, @Path("otherUserId") String otherUserId, @Path("type") String type);

    /**
     * 获取 热门话题
     */
    @GET("api/blog/found/blogHotTopic/{limit}")
    Observable<CmnityTopicBean> getHotTopics(@Path("limit") String limit);

    /**
     * 热门话题 分页
     */
    @POST("api/blog/found/pageHotTopic")
    Observable<PageAllHotTopicBean> getHotTopicPage(@Body Map map);

    /**
     * 获取 关注的话题
     */
    @GET("api/blog/follow/followTopicList/{limit}")
    Observable<CmnityTopicBean> getFollowedTopics(@Path("limit") String limit);

    /**
     * 获取 城市派对
     */
    @GET("api/blog/found/blogHotCityParty/{limit}")
    Observable<CityPieListBean> getHotCityParties(@Path("limit") String limit);

    /**
     * 热门城市派对 分页
     */
    @POST("api/blog/found/pageHotCityParty")
    Observable<PageAllCityPieBean> getHotCityPartyPage(@Body Map map);

    /**
     * 获取关注的城市派对
     */
    @GET("api/blog/follow/followCityList/{limit}")
    Observable<CityPieListBean> getFollowedCities(@Path("limit") String limit);

    /**
     * 关注的话题 分页
     */
    @POST("api/blog/follow/followList/topic")
    Observable<PageAllHotTopicBean> getFollowedTopicList(@Body Map map);

    /**
     * 关注的城市派对 分页
     */
    @POST("api/blog/follow/followList/cityParty")
    Observable<PageAllCityPieBean> getFollowedCityParties(@Body Map map);

    /**
     * 关注的用户 分页
     */
    @POST("api/blog/follow/followList/user")
    Observable<PageAllUserBean> getFollowedUserList(@Body Map map);

    /**
     * 社区 关键词搜索
     */
    @GET("api/blog/search/{keyWord}")
    Observable<CmnitySearchKeyWordBean> searchCommunityKeyword(@Path("keyWord") String keyWord);

    /**
     * 商城 分类
     */
    @GET("/api/mall/type")
    Observable<ShopMallFunTypeBean> getShopMallTypes();

    /**
     * 商城 分类 商品 分页
     */
    @POST("/api/mall/type/goods")
    Observable<ShopHomeGoodsBean> getTypeGoods(@Body Map map);


    /**
     * ==========  博文搜索页面
     */
    @POST("api/blog/search/post")
    Observable<BlogPlanetCommunityBean> searchPosts(@Body Map map);


    /**
     * ==========  话题搜索页面
     */
    @POST("api/blog/search/topic")
    Observable<PageAllHotTopicBean> searchTopics(@Body Map map);


    /**
     * ==========  派对搜索页面
     */
    @POST("api/blog/search/cityParty")
    Observable<PageAllCityPieBean> searchCityParties(@Body Map map);


    /**
     * ==========  用户搜索页面
     */
    @POST("api/blog/search/user")
    Observable<PageAllUserBean> searchUsers(@Body Map map);

    /**
     * 获取我的优惠券
     */
    @POST("/api/center/mine/coupons")
    Observable<CouponsListBean> getCouponsList(@Body Map map);

    /**
     * 获取优惠券标签
     */
    @GET("/api/center/mine/coupon/status")
    Observable<CouponTabsBean> getCouponTabs();


    /**
     * 商城 图标
     */
    @GET("/api/mall/index/icons")
    Observable<HomeModuleBean> getShopIcons();

    /**
     * 商城 Banner
     */
    @GET("/api/mall/index/banner")
    Observable<HomeBannerTopBean> getShopBanner();

    /**
     * 获取 商城 活动
     */
    @GET("/api/mall/index/activities")
    Observable<ShopActivitiesBean> getShopActivities();

    /**
     * 获取 购物车
     */
    @GET("/api/mall/index/shopCart")
    Observable<ShopCartUrlBean> getShopCart();

    /**
     * 商城首页 商品 分页
     */
    @POST("/api/mall/index/goods")
    Observable<ShopHomeGoodsBean> getShopIndexGoods(@Body Map map);

    /**
     * 商城 地方馆列表
     */
    @GET("/api/mall/index/localPavilions")
    Observable<ShopPavilionsBean> getLocalPavilions();

    /**
     * 地方馆 城市 分页
     */
    @POST("/api/mall/local/pageCities")
    Observable<ShopLocalPlaceCitiesBean> getLocalPlaceCities(@Body Map map);

    /**
     * 地方馆 城市
     */
    @GET("/api/mall/local/cities/{id}")
    Observable<ShopLocalPlace5CitiesBean> getLocalPlaceFiveCities(@Path("id") String localPavilionId);

    /**
     * 搜索地方馆
     */
    @POST("/api/mall/search/localPavilion")
    Observable<ShopLocalPlaceCitiesBean> searchLocalPavilions(@Body Map map);

    /**
     * 查看本地特色详情
     */
    @GET("/api/mall/local/detail/{id}")
    Observable<ShopLocalPlaceInfoBean> getLocalPlaceDetail(@Path("id") String localId);

    /**
     * 查看本地特色活动
     */
    @GET("/api/mall/local/activities/{localPavilionId}")
    Observable<ShopLocalPlaceActionsBean> getLocalPlaceActivities(@Path("localPavilionId") String localPavilionId);

    /**
     * 查看本地特色类型
     */
    @GET("/api/mall/local/types/{id}")
    Observable<ShopLocalPlaceTypesBean> getLocalPlaceTypes(@Path("id") String id);

    /**
     * 地方馆 商品 分页
     */
    @POST("/api/mall/local/goods")
    Observable<ShopHomeGoodsBean> getLocalGoods(@Body Map map);

    /**
     * 访问过的商店
     */
    @GET("/api/mall/found/visit")
    Observable<ShopStoresBean> getVisitedStores();

    /**
     * 访问过的商店 分页
     */
    @POST("/api/mall/found/visit/page")
    Observable<ShopStoresBean> getVisitedStorePage(@Body Map map);

    /**
     * 关注的商店
     */
    @GET("/api/mall/found/followed")
    Observable<ShopStoresBean> getFollowedStores();

    /**
     * 关注的商店 分页
     */
    @POST("/api/mall/found/followed/page")
    Observable<ShopStoresBean> getFollowedStorePage(@Body Map map);

    /**
     * 发现 分页动态数据
     */
    @POST("/api/mall/found/dynamic/{type}")
    Observable<ShopDynamicsBean> getFoundDynamics(@Path("type") String type, @Body Map map);

    /**
     * 商店 分页动态数据
     */
    @POST("/api/mall/dynamic/pages/{storeId}")
    Observable<ShopDynamicsBean> getStoreDynamics(@Path("storeId") String storeId, @Body Map map);

    /**
     * 商店 获取所有动态 type
     */
    @GET("/api/mall/found/dynamicTypes")
    Observable<ShopDynamicTypesBean> getDynamicTypes();

    /**
     * 发现 点赞
     */
    @GET("/api/mall/found/praise/{targetId}")
    Observable<PraiseFocusBean> praiseShopTarget(@Path("targetId") String targetId);

    /**
     * 关注商店
     */
    @GET("/api/mall/store/follow/{storeId}")
    Observable<PraiseFocusBean> followStore(@Path("storeId") String targetId);

    /**
     * 商店 详情
     */
    @GET("/api/mall/store/detail/{storeId}")
    Observable<ShopStoreInfoBean> getStoreDetail(@Path("storeId") String storeId);

    /**
     * 商店 商品 分页
     */
    @POST("/api/mall/store/page/goods")
    Observable<ShopHomeGoodsBean> getStorePageGoods(@Body Map map);

    /**
     * 商店 商品
     */
    @GET("/api/mall/store/goods/{storeId}")
    Observable<ShopStoreGoodsBean> getStoreGoods(@Path("storeId") String storeId);

    /**
     * 商店 获取所有商店优惠券
     */
    @GET("/api/mall/store/coupon/list/all/{storeId}")
    Observable<ShopStoreCouponListBean> getAllStoreCoupons(@Path("storeId") String storeId);

    /**
     * 商店 获取商店优惠券
     */
    @GET("/api/mall/store/coupon/list/{storeId}")
    Observable<ShopStoreCouponListBean> getStoreCoupons(@Path("storeId") String storeId);

    /**
     * 商店 领取优惠券
     */
    @GET("/api/mall/store/coupon/get/{couponId}")
    Observable<PraiseFocusBean> getStoreCoupon(@Path("couponId") String couponId);

    /**
     * 商城 关键词搜索
     */
    @GET("/api/mall/search/{keyWord}")
    Observable<ShopSearchKeyWordBean> searchShopKeyword(@Path("keyWord") String keyWord);

    /**
     * 商城 搜索推荐
     */
    @GET("/api/mall/search/recommend")
    Observable<ShopSearchKeyWordBean> getSearchRecommendations();
    /**
     * 清空商城搜索历史
     */
    @GET("/api/mall/search/clear")
    Observable<BaseResponse> clearShopSearch();

    /**
     * 商城 搜索商店
     */
    @POST("/api/mall/search/store")
    Observable<ShopStorePageBean> searchStores(@Body Map map);

    /**
     * 商城 搜索商品
     */
    @POST("/api/mall/search/goods")
    Observable<ShopHomeGoodsBean> searchGoods(@Body Map map);

    /**
     * 商品订单 tabs
     */
    @GET("/api/mall/goods/order/tabs")
    Observable<ShopOrderTabsBean> getGoodsOrderTabs();

    /**
     * 商品订单 分页
     */
    @POST("/api/mall/goods/order/page")
    Observable<ShopStoreOrderListBean> getGoodsOrderPage(@Body Map map);

    /**
     * 刷新单条商品订单
     */
    @GET("/api/mall/goods/order/refresh/{id}")
    Observable<ShopOrderOneBean> refreshGoodsOrder(@Path("id") String id);

    /**
     * 取消商品订单
     */
    @GET("/api/mall/goods/order/cancel/{orderIds}")
    Observable<BaseResponse> cancelGoodsOrder(@Path("orderIds") String id);

    /**
     * 确认收货
     */
    @GET("/api/mall/goods/order/receiveSure/{orderId}")
    Observable<BaseResponse> confirmGoodsReceipt(@Path("orderId") String id);

    /**
     * 购票 获取tabs
     */
    @GET("/api/mall/ticket/order/tabs")
    Observable<ShopOrderTabsBean> getTicketOrderTabs();

    /**
     * 购票 获取list
     */
    @POST("/api/mall/ticket/order/page")
    Observable<TicketOrderListBean> getTicketOrderPage(@Body Map map);

    /**
     * 购票 刷新单条订单
     */
    @GET("/api/mall/ticket/order/refresh/{id}")
    Observable<TicketOrderOneBean> refreshTicketOrder(@Path("id") String id);

    /**
     * 购票 cancel
     */
    @GET("/api/mall/ticket/order/cancel/{orderIds}")
    Observable<BaseResponse> cancelTicketOrder(@Path("orderIds") String id);

    /**
     * 跟团游 获取tabs
     */
    @GET("/api/mall/travel/order/tabs")
    Observable<ShopOrderTabsBean> getTravelOrderTabs();

    /**
     * 跟团游 获取list
     */
    @POST("/api/mall/travel/order/page")
    Observable<TravelOrderListBean> getTravelOrderPage(@Body Map map);

    /**
     * 跟团游 刷新单条订单
     */
    @GET("/api/mall/travel/order/refresh/{id}")
    Observable<TravelOrderOneBean> refreshTravelOrder(@Path("id") String id);

    /**
     * 跟团游 cancel
     */
    @GET("/api/mall/travel/order/cancel/{orderIds}")
    Observable<BaseResponse> cancelTravelOrder(@Path("orderIds") String id);

    /**
     * 公益商店 详情
     */
    @GET("/api/mall/activity/publicWelfareShop/detail")
    Observable<ShopPublicShopInfoBean> getPublicWelfareDetail();

    /**
     * 公益商店 商品 分页
     */
    @POST("/api/mall/activity/publicWelfareShop/goods")
    Observable<ShopHomeGoodsBean> getPublicWelfareGoods(@Body Map map);

    /**
     * 周年庆 详情
     */
    @GET("/api/mall/activity/anniversaryPromotion/detail")
    Observable<ShopPublicShopInfoBean> getAnniversaryDetail();

    /**
     * 周年庆 商品 分页
     */
    @POST("/api/mall/activity/anniversaryPromotion/goods")
    Observable<ShopHomeGoodsBean> getAnniversaryGoods(@Body Map map);

    /**
     * 商家 订单 分页
     */
    @POST("/api/store/orders")
    Observable<StoreOrderList> getStoreOrders(@Body Map map);

    /**
     * 商家 订单 tabs
     */
    @GET("/api/store/orders/tabs")
    Observable<ShopOrderTabsBean> getStoreOrderTabs();

    /**
     * 商品 上架/下架
     */
    @POST("/api/store/upOrDown")
    Observable<BaseResponse> toggleStoreUpDown(@Body Map map);

    /**
     * 刷新单条服务
     */
    @POST("/api/store/refresh/{id}")
    Observable<StoreServiceItemBean> refreshStoreService(@Path("id") String id);
    /**
     * 商店 服务列表
     */
    @POST("/api/store/sessions/{id}")
    Observable<StoreServiceList> getStoreSessions(@Path("id") String id, @Body Map map);
    /**
     * 获取卖家商品列表
     */
    @POST("/api/store/goods")
    Observable<StoreGoodsList> getStoreGoodsList(@Body Map map);
    /**
     * 获取商店统计
     */
    @GET("/api/store/statics/{storeIds}")
    Observable<PStoreStaticsBean> getStoreStatics(@Path("storeIds") String storeIds);

    /**
     * 获取商店 收入流水
     */
    @POST("/api/store/flowing")
    Observable<PStoreIncomeListBean> getStoreIncomeFlow(@Body Map map);

    /**
     * 获取全部等级权益
     */
    @GET("/api/center/rank/allPrivilege")
    Observable<PPrivilegeBean> getAllPlevelPrivileges();


    /**
     * 获取消息通知相关部分
     */
    /**
     * 获取全部消息数量
     */
    @GET("/api/message/index/allCount")
    Observable<MessageAllCountBean> getAllMessageCount();
    /**
     * 获取动态消息页面分页动态
     */
    @POST("/api/message/dynamic/pages")
    Observable<InfoDynamicPagesBean> getDynamicMessagePages(@Body Map map);
    /**
     * 获取并置已读 单条 动态消息
     */
    @GET("/api/message/dynamic/read/{id}")
    Observable<DynamicReadBean> readDynamicMessage(@Path("id") String id);
    /**
     * 获取动态消息页面 全部总数
     */
    @GET("/api/message/dynamic/allViews")
    Observable<InfoDynamicViewsBean> getAllDynamicViews();
    /**
     * 获取全部粉丝
     */
    @POST("/api/message/dynamic/fans")
    Observable<PageAllUserBean> getDynamicFans(@Body Map map);
    /**
     * 清空动态消息
     */
    @GET("/api/message/dynamic/clean")
    Observable<BaseResponse> cleanDynamicMessages();
    /**
     * 索取总的咨询消息总数
     */
    @GET("/api/message/index/allViews")
    Observable<InfoMsgViewsBean> getAllInfoMessageViews();
    /**
     * 信息消息分页
     */
    @POST("/api/message/index/pages")
    Observable<InfoMsgPagesBean> getInfoMessagePages(@Body Map map);
    /**
     * 获取并置已读 单条 消息
     */
    @GET("/api/message/index/read/{id}")
    Observable<InfoMsgPagesItemBean> readInfoMessage(@Path("id") String id);

    /**
     * 刷新单条 消息
     */
    @GET("/api/message/index/refresh/{id}")
    Observable<InfoMsgPagesItemBean> refreshInfoMessage(@Path("id") String id);

    /**
     * 清空消息
     */
    @GET("/api/message/index/clean")
    Observable<BaseResponse> cleanInfoMessages();

    /**
     * 系统消息分页
     */
    @POST("/api/message/index/sysMessagePage")
    Observable<SysMessagePageBean> getSysMessagePage(@Body Map map);

    /**
     * 活动消息分页
     */
    @POST("/api/message/index/activityMessagePage")
    Observable<SysMessagePageBean> getActivityMessagePage(@Body Map map);


    /**
     * 订单消息分页
     */
    @POST("/api/message/index/orderMessagePage")
    Observable<OrderMessagePageBean> getOrderMessagePage(@Body Map map);


    /**
     * 获取平台等级
     */
    @GET("/api/center/rank/basicInfo")
    Observable<PlevelBasicInfoBean> getPlevelBasicInfo();
    /**
     * 获取平台等级  获取平台权益
     */
    @GET("/api/center/rank/privilege")
    Observable<PPrivilegeBean> getPlevelPrivileges();
    /**
     * 获取平台等级  获取经验记录
     */
    @POST("/api/center/rank/expHistory")
    Observable<PLevelExpHistoryBean> getPlevelExpHistory(@Body Map map);
    /**
     * 获取平台等级  获取等级指南
     */
    @GET("/api/center/rank/guide/table")
    Observable<PLevelGuideBean> getPlevelGuideTable();
    /**
     * 获取平台等级  获取每日任务
     */
    @GET("/api/center/rank/daily/task")
    Observable<PLevelTaskBean> getDailyTasks();
    /**
     * 获取平台等级  获取每日任务remark
     */
    @GET("/api/center/rank/daily/task/remark")
    Observable<PLevelTaskDayBean> getDailyTaskRemark();


    /**
     * 首页 --- 国内专用 banner
     */
    @GET("/api/index/cn/banner")
    Observable<HomeBannerTopBean> getChinaBanner();


    /**
     * 首页 --- 国内专用 图标
     */
    @GET("/api/index/cn/icons")
    Observable<HomeModuleBean> getChinaIcons();

    /**
     * 首页 --- 获取 周边 城市
     */
    @GET("/api/index/cn/neighbor/{cityId}")
    Observable<HomeChinaHotBean> getChinaNeighbors(@Path("cityId") String cityId);



    /**
     * 首页 --- 当季游玩城市
     */
    @GET("/api/index/cn/seasonPlayCitiesList")
    Observable<SeasonPlayCitiesList> getSeasonPlayCities();

    /**
     * 首页 --- 按月份 当季游玩城市
     */
    @GET("/api/index/cn/seasonPlayCitiesMoth/{month}")
    Observable<SeasonPlayCitiesMothBean> getSeasonPlayCitiesByMonth(@Path("month") String month);

    /**
     * 首页 --- 新用户补贴 资格
     */
    @GET("/api/act/newPeople/newAble")
    Observable<BaseResponse> checkNewPeopleEligible();

    /**
     * 首页 --- 领取新用户补贴
     */
    @GET("/api/act/newPeople/couponNewAct")
    Observable<BaseResponse> getNewPeopleCouponAct();

    /**
     * 首页 --- 国内 --- 月份活动
     */
    @GET("/api/index/season/{month}")
    Observable<HomeMonthAllActionBean> getSeasonActivities(@Path("month") String month);

    /**
     * 首页 --- 国内 --- 月份活动详情
     */
    @GET("/api/index/season/{month}/{activityId}")
    Observable<HomeMonthActionDetailBean> getSeasonActivityDetail(@Path("month") String month, @Path("activityId") String activityId);

    /**
     * 首页 ---  搜索。根据搜索条件，返回相应数据表字段
     */
    @POST("/api/index/search/unionSearch")
    Observable<HomeSearchUnionBean> unionSearch(@Body Map map);

    /**
     * 首页 ---  搜索。获取默认搜索词
     */
    @GET("/api/index/search/randomSearchText")
    Observable<ComDataStrBean> getRandomSearchText(@Query("cityId") String cityId);

    /**
     * The keyword fills one path segment after URL-encoding, so a "/" in it becomes %2F and cannot
     * add segments. The sibling endpoints clear, history, hotList, hot and types each sit in the
     * same single segment under /api/index/search/. A keyword equal to one of those words
     * therefore yields that endpoint's exact URL: searching for "history" sends the same GET as
     * getSearchHistory, and the reply is then parsed as SearchKeyWordBean. searchCities and
     * searchCitySuggestions return the same bean type.
     */
    @GET("/api/index/search/{keyWord}")
    Observable<SearchKeyWordBean> searchHomeKeyword(@Path("keyWord") String keyWord);

    /**
     * ┌──────────────────────────
     * │ 删除历史纪录
     */
    @GET("/api/index/search/clear")
    Observable<BaseResponse> clearHomeSearch();

    /**
     * ┌──────────────────────────
     * │ 获取搜索历史记录
     */
    @GET("/api/index/search/history")
    Observable<CmnitySearchHistoryBean> getSearchHistory();

    /**
     * ┌──────────────────────────
     * │ 获取搜索热榜
     */
    @GET("/api/index/search/hotList")
    Observable<HomeSearchHotListBean> getSearchHotList();

    /**
     * ┌──────────────────────────
     * │ 获取搜索热词
     */
    @GET("/api/index/search/hot")
    Observable<HomeSearchHotBean> getHotSearch();

    /**
     * ┌──────────────────────────
     * │ 获取搜索类型
     */
    @GET("/api/index/search/types")
    Observable<HomeSearchTypesBean> getSearchTypes();

    /**
     * ┌──────────────────────────
     * │ 获取城市搜索热榜
     */
    @GET("/api/index/search/hotList/{cityId}")
    Observable<HomeSearchHotListBean> getCitySearchHotList(@Path("cityId") String cityId);

    /**
     * Puts the keyword directly under /api/cities/, which also holds the single-segment endpoints
     * allContinents, allProvinces, allCities, clear and history. A keyword matching one of those
     * names produces that endpoint's URL; for example, the keyword "clear" builds exactly the
     * request clearCitySearch sends. Two-segment siblings such as hot/{hotCount} cannot be reached
     * this way, because the encoded keyword stays a single segment. The reply is read into
     * SearchKeyWordBean, as in searchHomeKeyword.
     */
    @GET("/api/cities/{keyWord}")
    Observable<SearchKeyWordBean> searchCities(@Path("keyWord") String keyWord);

    /**
     * The fixed citySearch segment before the keyword keeps this URL apart from the single-segment
     * siblings under /api/cities/, so any keyword, including "clear" or "history", reaches this
     * endpoint. It returns SearchKeyWordBean like searchCities, so results from both city searches
     * have the same shape; only the path differs.
     */
    @GET("/api/cities/citySearch/{keyWord}")
    Observable<SearchKeyWordBean> searchCitySuggestions(@Path("keyWord") String keyWord);

    /**
     * A bodiless GET whose reply is a plain BaseResponse, like the clear endpoints for home, mall
     * and community search. It pairs with getCitySearchHistory under the same /api/cities/ prefix.
     * The Observable is cold, so nothing is cleared until it is subscribed, and each extra
     * subscription sends the clear request again.
     */
    @GET("/api/cities/clear")
    Observable<BaseResponse> clearCitySearch();


    /**
     * Returns CmnitySearchHistoryBean, the same type as getSearchHistory, getShopSearchHistory and
     * getCommunitySearchHistory. History from the home, city, mall and community searches
     * therefore has one shape but comes from four different paths, and each has a matching clear
     * endpoint. The history path occupies the same single-segment slot as searchCities, so
     * searchCities with the keyword "history" builds this same URL.
     */
    @GET("/api/cities/history")
    Observable<CmnitySearchHistoryBean> getCitySearchHistory();

    /**
     * ┌──────────────────────────
     * │ 获取商城历史纪录
     */
    @GET("/api/mall/search/history")
    Observable<CmnitySearchHistoryBean> getShopSearchHistory();

    /**
     * ┌──────────────────────────
     * │ 其他用户 关注 分页
     */
    @POST("/api/center/other/follow/{otherUserId}")
    Observable<PageAllUserBean> followOtherUser(@Path("otherUserId") String id,@Body Map map);
    /**
     * ┌──────────────────────────
     * │ 其他用户 粉丝 分页
     */
    @POST("/api/center/other/fans/{otherUserId}")
    Observable<PageAllUserBean> getOtherUserFans(@Path("otherUserId") String id,@Body Map map);
    /**
     * ┌────────────────取消关注──────────
     * │
     */
    @GET("/api/center/follow/cancelIt/{type}/{id}")
    Observable<BaseResponse> cancelFollow(@Path("id") String id,@Path("type") String type);
    /**
     * ┌────────────────其他用户信息──────────
     * │
     */
    @GET("/api/center/other/{userId}")
    Observable<OtherPageInfoBean> getOtherUserInfo(@Path("userId") String id);
    /**
     * ┌────────────────清空浏览记录──────────
     * │
     */
    @GET("/api/center/mine/clearSkimList")
    Observable<BaseResponse> clearSkimList();
    /**
     * ┌────────────────删除单条浏览记录──────────
     * │
     */
    @GET("/api/center/mine/deleteSkimItem/{id}")
    Observable<BaseResponse> deleteSkimItem(@Path("id") String id);
    /**
     * ┌────────────────取消收藏──────────
     * │
     */
    @GET("/api/center/collection/cancelIt/{type}/{id}")
    Observable<BaseResponse> cancelCollection(@Path("id") String id,@Path("type") String type);

    /**
     * ┌──────────────────────────
     * │  => 获取秒杀活动
     */
    @GET("/api/mall/activity/collageSeckill/seckill")
    Observable<ShopSeckillBean> getSeckillList();
    /**
     * ┌──────────────────────────
     * │ 获取秒杀 分页
     */
    @POST("/api/mall/activity/collageSeckill/seckillPage")
    Observable<ShopSeckillPageBean> getSeckillPage(@Body Map map);
    /**
     * ┌──────────────────────────
     * │ 获取秒杀 标签
     */
    @GET("/api/mall/activity/collageSeckill/seckillTags")
    Observable<ShopSeckillTagsBean> getSeckillTags();

    /**
     * 获取拼团 分页
     */
    @POST("/api/mall/activity/collageSeckill/collagePage")
    Observable<ShopCollagePageBean> getCollagePage(@Body Map map);

    /**
     * 定制行程 相关接口
     */
    /**
     * 校验是否可创建
     */
    @POST("/api/custom/create/checkCreate")
    Observable<BaseResponse> checkCreate(@Body Map map);
    /**
     * 校验假期
     */
    @POST("/api/custom/create/checkVacation")
    Observable<BaseResponse> checkVacation(@Body Map map);

    /**
     * 创建定制行程
     */
    @POST("/api/custom/create")
    Observable<HotPopularRouteBean> createCustomRoute(@Body Map map);
    /**
     * 创建假期行程，获取酒店数据
     */
    @POST("/api/custom/create/vacation")
    Observable<MadeHotelBean> createVacation(@Body Map map);
    /**
     * 热门路线
     */
    @GET("/api/custom/made/hotRoad/{limit}")
    Observable<HotRoadBean> getHotRoads(@Path("limit") Integer limit);

    /**
     * 热门人气路线 分页
     */
    @POST("/api/custom/made/hotPopularRoute")
    Observable<HotPopularRouteBean> getHotPopularRoutes(@Body Map map);

    /**
     * ┌──────────。
     * │ 我的行程
     */
    @GET("/api/custom/made/mineTrip/{limit}")
    Observable<MineTripPartBean> getMineTrips(@Path("limit") Integer limit);

    /**
     * ┌──────────。
     * │ 我的行程 分页
     */
    @POST("/api/custom/made/mineTrip")
    Observable<MineTripBean> getMineTripList(@Body Map map);
    /**
     * ┌──────────。
     * │ 已有行程详情 页面
     */
    @GET("/api/custom/detail/{id}")
    Observable<MadeDetailBean> getMadeDetail(@Path("id") String id);
    /**
     * ┌──────────。
     * │ 编辑行程使用接口
     */
    @GET("/api/custom/edit/detail/{id}")
    Observable<MadeEditDetailBean> getEditDetail(@Path("id") String id);
    /**
     * ┌──────────。
     * │ 删除景点
     */
    @POST("/api/custom/edit/deleteTravelScenic")
    Observable<ComDataBean> deleteTravelScenic(@Body Map map);
    /**
     * ┌──────────。
     * │ 编辑行程 酒店列表
     */
    @POST("/api/custom/edit/hotelList")
    Observable<MadeHotelSelectBean> getEditHotelList(@Body Map map);
    /**
     * ┌──────────。
     * │ 编辑行程 景点列表
     */
    @POST("/api/custom/edit/scenicList")
    Observable<DnationPageScenicBean> getEditScenicList(@Body Map map);
    /**
     * ┌──────────。
     * │ 获取前后景点数据
     */
    @POST("/api/custom/edit/getPointToNextWay")
    Observable<MadedAddScenicBean> getPointToNextWay(@Body Map map);

    /**
     * ┌──────────。
     * │ 替换酒店
     */
    @POST("/api/custom/edit/getReplaceHotel")
    Observable<ComDataBean> getReplaceHotel(@Body Map map);
    /**
     * ┌──────────。
     * │ 优化行程
     */
    @GET("/api/custom/edit/travelOptimize/{id}")
    Observable<ComDataBean> optimizeTravel(@Path("id") String id);
    /**
     * ┌──────────。
     * │ 已有行程获取上面的背景轮播图
     */
    @GET("/api/custom/made/topBg")
    Observable<ComDataBean> getMadeTopBackground();
    /**
     * ┌──────────。
     * │ 定制 已有行程保存接口。
     */
    @POST("/api/custom/edit/saveTravel")
    Observable<BaseResponse> saveTravel(@Body Map map);

    /**
     * 发布行程
     */
    @POST("/api/custom/post/post")
    Observable<BlogPlanetCommunityBean> postTravel(@Body Map map);

    /**
     * 获取发布的行程信息
     */
    @GET("/api/custom/post/travel/{packageId}")
    Observable<MadedTravelInfoBean> getPostedTravelInfo(@Path("packageId") String id);

    /**
     * 删除行程
     */
    @GET("/api/custom/made/delete/{id}")
    Observable<BaseResponse> deleteMadeTrip(@Path("id") String id);
    /**
     * 加入我的行程
     */
    @GET("/api/custom/detail/addMyplan/{id}")
    Observable<ComDataBean> addMyPlan(@Path("id") String id);

    /**
     * 活动 分页列表
     */
    @POST("api/blog/activity/getPageList")
    Observable<SquarePageListBean> getActivityPageList(@Body Map map);

    /**
     * 活动详情
     */
    @GET("api/blog/activity/seeActivity/{activityId}")
    Observable<SquarePageDetailBean> getActivityDetail(@Path("activityId") String activityId);


    /**
     * 城市派对 博文
     */
    @POST("api/blog/cityParty/post")
    Observable<BlogPlanetCommunityBean> postCityParty(@Body Map map);

    /**
     * 话题 博文
     */
    @POST("api/blog/topic/post")
    Observable<BlogPlanetCommunityBean> postTopic(@Body Map map);

    /**
     * 话题详情
     */
    @GET("api/blog/topic/{topicId}")
    Observable<TopicDetailBean> getTopicDetail(@Path("topicId") String id);

    /**
     * 清空社区搜索历史
     */
    @GET("api/blog/search/clear")
    Observable<BaseResponse> clearCommunitySearch();

    /**
     * Pairs with clearCommunitySearch. Both paths lack a leading slash and so resolve against the
     * base URL's path, unlike the home and city history paths, which start at the host root. The
     * path also fits the slot used by searchCommunityKeyword, so a community keyword of "history"
     * builds this exact URL. The reply is a CmnitySearchHistoryBean, like the other three history
     * endpoints.
     */
    @GET("api/blog/search/history")
    Observable<CmnitySearchHistoryBean> getCommunitySearchHistory();


}
