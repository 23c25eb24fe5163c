/*
 * Holds the backend host addresses and the endpoint path strings for API calls, plus a helper that
 * turns relative image paths into full URLs. BASE_URL and IMAGE_URL are mutable statics set
 * through setURL. BaseRetrofit reads BASE_URL once, when it builds its shared client, so setURL
 * must run before the first BaseRetrofit is constructed for the choice to reach API calls.
 */
package com.ralbeto.tbk.net.base;

import com.ralbeto.tbk.utils.StringUtils;

public class Urls {

    /**
     * Candidate backend hosts that BASE_URL and IMAGE_URL can point at.
     */
    public static final String BASE_URL_API2 = "http://backend.example";
    public static final String BASE_URL_API = "http://backend.example";
    public static final String BASE_URL_LOCAL = "http://192.168.2.231:9090/";

    /**
     * Separate host for search suggestions, which setURL leaves alone; SEARCH_URL starts with this
     * value.
     */
    public static final String SEARCH_API="https://suggest.taobao.com/";

    /**
     * These are mutable so the host can be switched at run time, and they default to the main API
     * host even if setURL is never called.
     */
    public static String BASE_URL = BASE_URL_API;
    public static String IMAGE_URL = BASE_URL_API;
    public static String SEARCH_URL = SEARCH_API;
    /**
     * Another independent host field that setURL does not change.
     */
    public static String TAOBAO_IMAGE_URL = "http://h5api.m.taobao.com";


    /**
     * Catalog, item detail, push message, share token, category, brand, hot item, ad and circle
     * endpoint paths.
     */
    public static final String SEARCH = "/searchItems";  //搜索
    public static final String ITEMS = "/getItems";    //商品列表
    public static final String ITEM_DETAIL = "/getItemDetail";   //商品详情
    public static final String GET_PUSH_MESSAGE_LIST = "/getPushMessageList";    //获取推送信息
    public static final String GET_TOKEN = "/getItemShareUrlAndToken";   //获取淘口令
    public static final String ITEMCATE = "/getItemCate"; //菜单类型
    public static final String GET_TOP_BRANDLIST="/getTopBrandList";   //品牌馆，banner
    public static final String GET_BRANDINFO_BY_ID = "/getBrandInfoById";   // 品牌id，品牌详情
    public static final String GETHOTITEMS = "/getHotItems"; //热卖爆款
    public static final String GET_HOT_BRANDLIST = "/getHotBrandList";  //品牌列表
    public static final String GET_AD_LIST="/getAdList";    //获取内容广告图
    public static final String GET_CIRCLE_LIST = "/getCircleList";


    /**
     * User account endpoints: profile, income and balance, fans, orders, addresses, withdrawals,
     * payment signing, VIP upgrade, rankings and version checks.
     */
    public static final String GET_RECOMMEND_ITEMS = "/getRecommendItems";
    public static final String GET_USER_INFO = "/getUserInfo";   //获取用户信息
    public static final String GET_INCOME = "/getIncomeList";    //获取收益列表
    public static final String GET_MONEY = "/getUserMoneyInfo";//用户余额数据
    public static final String GET_INCOME_DETAIL = "/getIncomeDetail";
    public static final String GET_FANS = "/getMyFans"; //获取我的粉丝
    public static final String GET_TIME = "/getservertime";
    public static final String GET_INCOME_SUM = "/getIncomeSum";
    public static final String GET_ORDER_INFO_BY_ORDERID = "/getOrderInfoByOrderId"; //   订单id,查询订单信息
    public static final String GET_APP_MENU = "/getAppMenu";
    public static final String GET_APP_MENU_CATE_LIST = "/getMenuCateList";
    public static final String GET_MENU_ITEM_LIST = "/getMenuItemsList";
    public static final String GET_USER_ADDRESS = "/getUserAddress";
    public static final String EDIT_USER_ADDRESS = "/editUserAddress";
    public static final String GET_USER_DRAWLIST = "/getUserDrawList";
    public static final String APP_LAYER_AD = "/getAppLayerPic";
    public static final String POSTER_LIST = "/getPosterList";
    public static final String USER_DRAW = "/userDraw";
    public static final String GET_ORDER = "/getOrderList";
    public static final String BIND_ALIPAY = "/bindAlipay";
    public static final String CHANGED_USERNAME = "/updateUserName";
    public static final String ALIPAYORDERSIGN = "/alipay/getAlipayOrderSign";
    public static final String WXORDERSIGN = "/weixin/getWeixinOrderSign";
    public static final String UPGRADEVIP = "/upgradeVip";
    public static final String CHANGED_PHONE = "/updatePhone";
    public static final String PAIMING_USER_ORDER = "/getOrderUserPaiMing";
    public static final String PAIMING_OPERATOR = "/getOperatorUserPaiMing";
    public static final String GET_VERSION = "/getAppVersionInfo";

    /**
     * Real-time notice endpoint.
     */
    public static final String GET_TOP_MESSAGE = "/getRealTimeInfo";

    /**
     * Registration and login endpoints covering phone SMS codes, invite code lookup, login checks
     * and the Weixin bind and unbind flow.
     */
    public static final String REGISTER_PHONE = "/registerByPhone";
    public static final String REGISTER_WX = "/registerByWeixin";
    public static final String CHECK_PHONE = "/checkPhone";
    public static final String SEND_CODE = "/sendCode";
    public static final String VERIFY_SMSCODE = "/verifySmsCode";
    public static final String GET_NAME_BY_INVITECODE = "/getNameByInvitecode";
    public static final String LOGIN_WX = "/loginByWeixin";
    public static final String LOGIN_PHONE = "/loginBySmsCode";
    public static final String BIND_WX = "/bindWeixin";
    public static final String CHECK_LOGIN = "/checkIsLogin";
    public static final String UNBIND_WX = "/unBindWeixin";
    public static final String CHECK_WEIXIN = "/checkWeixinId";
    public static final String GET_MYSHOUYI = "/getMyShouyi";

    /**
     * Score item endpoints for listing items and for creating, confirming and updating score
     * orders.
     */
    public static final String CREATE_SCORE_ORDER="/createScoreOrder";
    public static final String SCOREITEMLIST="/getScoreItemList";
    public static final String CONFIRM_ORDER="/confirmOrder";
    public static final String UPDATE_SCORE_ORDER="/updateScoreOrder";
    public static final String GET_SCORE_ITEMLIST_BY_ID="/getScoreItemListById";

    /**
     * Versioned category and search paths, next to the hot search keywords path.
     */
    public static final String ITEMCATE2="/getItemCate_v2";
    public static final String SEARCH2="/searchItems_v2";
    public static final String HOT_SEARCH="/getKeys";

    /**
     * Membership upgrade information endpoints, by level and by tier.
     */
    public static final String GET_UPGRADE_INFO="/getUpgradeInfo";
    public static final String GET_UPGRADE_INFOLIST_BY_LEVEL="/getUpgradeInfoListByLevel";
    public static final String CURRENTUSERUPGRADEINFO="/getCurrentUserUpgradeInfo";

    public static final String UPGRADESELECTIONINFO="/getUpgradeSelectionInfo";
    public static final String UPGRADEPARTNERINFO="/getUpgradePartnerInfo";
    public static final String UPGRADEPRESIDENTINFO="/getUpgradePresidentInfo";
    public static final String UPGRADEVIPINFO="/getUpgradeVipInfo";

    /**
     * Share settings and item lookup and update paths.
     */
    public static final String GET_SHARE_SETTING="/getShareSetting";
    public static final String FIND_ITEMS="FindItemsById";
    public static final String UPDATE_GOODS_DETAIL="/UpdateItemsById";

    /**
     * Start-up advertisement endpoint.
     */
    public static final String APP_START_AD = "/getAppStartUpAd";

    /**
     * Absolute URLs, meaning anything starting with "http" and so https too, pass through
     * unchanged. A relative path such as "img/a.png" becomes IMAGE_URL + "/img/a.png".
     */
    public static final String getImageUrl(String url) {
        if (StringUtils.startsWith(url, "http")) {
            return url;
        } else {
            return IMAGE_URL + "/" + url;
        }
    }

    /**
     * Either flag value points BASE_URL and IMAGE_URL at BASE_URL_API, and SEARCH_URL and
     * TAOBAO_IMAGE_URL are left as they are.
     */
    public static final void setURL(boolean ISRELEASE) {
        //正式服
        if (ISRELEASE) {
            BASE_URL = BASE_URL_API;
            IMAGE_URL = BASE_URL_API;

        } else {//测试服
            BASE_URL = BASE_URL_API;
            IMAGE_URL = BASE_URL_API;
        }
    }
}
