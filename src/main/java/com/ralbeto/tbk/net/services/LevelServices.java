/*
 * Retrofit interface for the upgrade area: score orders, user addresses, VIP upgrade, score item
 * lists, per-level upgrade info, and Alipay and weixin order signing. Calls that need input POST a
 * caller-built RequestBody, while the rest POST an empty body; each emits a BaseHttpBean wrapper.
 * The nested BaseQuestBean subclasses group the order, address, payment and level fields a caller
 * fills in for those bodies.
 */
package com.ralbeto.tbk.net.services;

import com.ralbeto.tbk.base.BaseHttpBean;
import com.ralbeto.tbk.bean.AddressBean;
import com.ralbeto.tbk.bean.AlipayOrderBean;
import com.ralbeto.tbk.bean.OrderIdBean;
import com.ralbeto.tbk.bean.ScoreItemListBean;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelGoodsBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;
import com.ralbeto.tbk.bean.UpgradeInfoBean;
import com.ralbeto.tbk.bean.WxPayBean;
import com.ralbeto.tbk.net.base.BaseQuestBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description：升级相关
 * <p>
 */

public interface LevelServices {

    @POST("/createScoreOrder")
    Observable<BaseHttpBean<OrderIdBean>> createScoreOrder(@Body RequestBody requestBody);

    @POST("/updateScoreOrder")
    Observable<BaseHttpBean<String>> updateScoreOrder(@Body RequestBody requestBody);

    @POST("/getUserAddress")
    Observable<BaseHttpBean<List<AddressBean>>> getUserAddress();

    @POST("/editUserAddress")
    Observable<BaseHttpBean<String>> editUserAddress(@Body RequestBody requestBody);

    @POST("/upgradeVip")
    Observable<BaseHttpBean<String>> upgradeVip(@Body RequestBody requestBody);

    @POST("/getScoreItemList")
    Observable<BaseHttpBean<UpLevelGoodsBean>> getScoreItemList(@Body RequestBody requestBody);

    @POST("/getScoreItemListById")
    Observable<BaseHttpBean<ScoreItemListBean>> getScoreItemListById(@Body RequestBody requestBody);

    /**
     * These four calls share the UpLevelBean list result and differ only in path.
     */
    @POST("/getUpgradeSelectionInfo")
    Observable<BaseHttpBean<List<UpLevelBean>>> getUpgradeSelectionInfo();

    @POST("/getUpgradeVipInfo")
    Observable<BaseHttpBean<List<UpLevelBean>>> getUpgradeVipInfo();

    @POST("/getUpgradePartnerInfo")
    Observable<BaseHttpBean<List<UpLevelBean>>> getUpgradePartnerInfo();

    @POST("/getUpgradePresidentInfo")
    Observable<BaseHttpBean<List<UpLevelBean>>> getUpgradePresidentInfo();

    /**
     * Unlike getUpgradeInfoListByLevel, this call takes no body.
     */
    @POST("/getUpgradeInfo")
    Observable<BaseHttpBean<List<UpgradeInfoBean>>> getUpgradeInfo();//只获取升级总览

    @POST("/getUpgradeInfoListByLevel")
    Observable<BaseHttpBean<List<UpgradeInfoBean>>> getUpgradeInfoListByLevel(@Body RequestBody requestBody);

    @POST("/getCurrentUserUpgradeInfo")
    Observable<BaseHttpBean<UpLevelSwitchBean>> getCurrentUserUpgradeInfo();

    /**
     * Both signing calls take a body and differ in result type: AlipayOrderBean here, WxPayBean
     * for the weixin path.
     */
    @POST("/alipay/getAlipayOrderSign")
    Observable<BaseHttpBean<AlipayOrderBean>> getAlipayOrderSign(@Body RequestBody requestBody);

    @POST("/weixin/getWeixinOrderSign")
    Observable<BaseHttpBean<WxPayBean>> getWxOrderSign(@Body RequestBody requestBody);

    /**
     * All six fields are set at once and there are no setters, so changing an order means building
     * a new instance.
     */
    class OrderIdBody extends BaseQuestBean {
        String address;
        int itemId;
        String itemName;
        int itemNum;
        String mobile;
        String realname;

        public OrderIdBody(String address, int itemId, String itemName, int itemNum, String mobile, String realname) {
            this.address = address;
            this.itemId = itemId;
            this.itemName = itemName;
            this.itemNum = itemNum;
            this.mobile = mobile;
            this.realname = realname;
        }
    }

    /**
     * Same fields as OrderIdBody with order_no added; the constructor follows the alphabetical
     * field order, so order_no sits between mobile and realname.
     */
    class UpdateOrderBean extends BaseQuestBean {
        String address;
        int itemId;
        String itemName;
        int itemNum;
        String mobile;
        String order_no;
        String realname;

        public UpdateOrderBean(String address, int itemId, String itemName, int itemNum, String mobile, String order_no, String realname) {
            this.address = address;
            this.itemId = itemId;
            this.itemName = itemName;
            this.itemNum = itemNum;
            this.mobile = mobile;
            this.order_no = order_no;
            this.realname = realname;
        }
    }

    class AddressBody extends BaseQuestBean {

        /**
         * address : str 地址
         * area : int 区域id
         * city : int 城市id
         * id : int
         * phone : str 手机
         * province : int 省id
         * username : str 收货人
         */

        String address;
        int area;
        int city;
        int id;
        String phone;
        int province;
        String username;

        /**
         * Parameters run province, city, area, unlike the alphabetical field order; e.g. new
         * AddressBody(addr, 1, 2, 3, 0, phone, name) sets province 1, city 2, area 3 and id 0.
         */
        public AddressBody(String address, int province, int city, int area, int id, String phone, String username) {
            this.address = address;
            this.area = area;
            this.city = city;
            this.id = id;
            this.phone = phone;
            this.province = province;
            this.username = username;
        }
    }

    /**
     * Pairs order_no with an int id, where PayBody carries only the id.
     */
    class AlipayBody extends BaseQuestBean {
        String order_no;
        int id;


        public AlipayBody(String order_no, int id) {
            this.order_no = order_no;
            this.id = id;
        }
    }

    class PayBody extends BaseQuestBean {
        int id;


        public PayBody(int id) {
            this.id = id;
        }
    }

    /**
     * Has the same single int id field as PayBody but is a separate type.
     */
    class ScoreIdBean extends BaseQuestBean {
        int id;

        public ScoreIdBean(int id) {
            this.id = id;
        }
    }

    class LevelGoodsBean extends BaseQuestBean {
        int level;

        public LevelGoodsBean(int level) {
            this.level = level;
        }
    }
}
