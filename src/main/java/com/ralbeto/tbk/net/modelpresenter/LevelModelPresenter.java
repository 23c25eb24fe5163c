/*
 * Declares the level-upgrade and score-shop calls as RxJava Observables: upgrade status and tier
 * lists, score goods, order signing for two pay channels, user addresses, order creation and order
 * update.
 */
package com.ralbeto.tbk.net.modelpresenter;

import com.ralbeto.tbk.bean.AddressBean;
import com.ralbeto.tbk.bean.AlipayOrderBean;
import com.ralbeto.tbk.bean.OrderIdBean;
import com.ralbeto.tbk.bean.ScoreItemListBean;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelGoodsBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;
import com.ralbeto.tbk.bean.UpgradeInfoBean;
import com.ralbeto.tbk.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.List;

public interface LevelModelPresenter {

    Observable<UpLevelSwitchBean> getCurrentUserUpgradeInfo();

    Observable<List<UpLevelBean>> getUpgradeVipInfo();

    Observable<List<UpLevelBean>> getUpgradeSelectionInfo();

    Observable<List<UpLevelBean>> getUpgradePartnerInfo();

    Observable<List<UpLevelBean>> getUpgradePresidentInfo();

    Observable<List<UpgradeInfoBean>> getUpgradeInfoListByLevel(int level);

    Observable<List<UpgradeInfoBean>> getUpgradeInfo();

    Observable<String> upgradeVip(int level);

    Observable<UpLevelGoodsBean> getScoreItemList(int page);

    Observable<ScoreItemListBean> getScoreItemListById(int id);

    /**
     * Both signing calls take the order id as an int plus a goods name, while updateScoreOrder
     * takes its order id as a String.
     */
    Observable<WxPayBean> getWxOrderSign(int orderId, String goodsName);

    Observable<AlipayOrderBean> getAlipayOrderSign(int orderId, String goodsName);

    Observable<List<AddressBean>> getUserAddress();

    /**
     * Takes the address as a name, phone and detail text plus three separate int region ids.
     */
    Observable<String> editUserAddress(int addressId, String userName, String phone, String detail, int provinceId, int cityId, int countyId);

    /**
     * Postage and amount are passed as strings and quantity as an int; the address goes both as
     * text and as addressId.
     */
    Observable<OrderIdBean> createOrder(String goodsId, String postage, String amount, int quantity, String address, int addressId);

    Observable<String> updateScoreOrder(String orderId, int payType, String payId, int countNum, String buyerName, String postAddress, String leaveMessage);

}
