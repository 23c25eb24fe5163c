/*
 * Wraps the level-upgrade, payment, address and points-store endpoints of LevelServices as RxJava
 * Observables for callers of LevelModelPresenter. Each method either calls its endpoint directly,
 * or first fills a LevelServices body object, turns it into JSON with toJsonBean, wraps that with
 * getRequestBody and sends it. Every result then passes through filterStatus, which comes from
 * BaseRetrofit. Callers reach one shared instance through getInstance, and its services proxy is
 * built once, when that instance is constructed.
 */
package com.ralbeto.tbk.net.models;

import com.ralbeto.tbk.bean.AddressBean;
import com.ralbeto.tbk.bean.AlipayOrderBean;
import com.ralbeto.tbk.bean.OrderIdBean;
import com.ralbeto.tbk.bean.ScoreItemListBean;
import com.ralbeto.tbk.bean.UpLevelBean;
import com.ralbeto.tbk.bean.UpLevelGoodsBean;
import com.ralbeto.tbk.bean.UpLevelSwitchBean;
import com.ralbeto.tbk.bean.UpgradeInfoBean;
import com.ralbeto.tbk.bean.WxPayBean;
import com.ralbeto.tbk.net.base.BaseRetrofit;
import com.ralbeto.tbk.net.modelpresenter.LevelModelPresenter;
import com.ralbeto.tbk.net.services.LevelServices;
import com.ralbeto.tbk.utils.Loge;

import io.reactivex.Observable;

import java.util.List;

public class LevelModels extends BaseRetrofit implements LevelModelPresenter {


    /**
     * Shared instance, created lazily; it stays null until the first getInstance call.
     */
    private static LevelModels models;

    private LevelModels() {

    }

    /**
     * Creates the instance on the first call and returns that same object on each later call.
     */
    public static LevelModels getInstance() {
        if (models == null) {
            models = new LevelModels();
        }
        return models;
    }

    /**
     * This is an instance field initializer, so the LevelServices proxy is created from
     * getRetrofit once, while the singleton is being constructed, and every method below reuses
     * it.
     */
    LevelServices services = getRetrofit().create(LevelServices.class);

    @Override
    public Observable<List<UpLevelBean>> getUpgradeVipInfo() {
        return filterStatus(services.getUpgradeVipInfo());
    }

    @Override
    public Observable<List<UpLevelBean>> getUpgradePartnerInfo() {
        return filterStatus(services.getUpgradePartnerInfo());
    }

    @Override
    public Observable<List<UpLevelBean>> getUpgradePresidentInfo() {
        return filterStatus(services.getUpgradePresidentInfo());
    }

    @Override
    public Observable<UpLevelSwitchBean> getCurrentUserUpgradeInfo() {
        return filterStatus(services.getCurrentUserUpgradeInfo());
    }

    @Override
    public Observable<List<UpLevelBean>> getUpgradeSelectionInfo() {
        return filterStatus(services.getUpgradeSelectionInfo());
    }

    @Override
    public Observable<AlipayOrderBean> getAlipayOrderSign(int level, String id) {
        // AlipayBody takes the id first and the level second, the reverse of this method's
        // parameter order.
        String json = new LevelServices.AlipayBody(id, level).toJsonBean();
        return filterStatus(services.getAlipayOrderSign(getRequestBody(json)));
    }

    @Override
    public Observable<WxPayBean> getWxOrderSign(int level,String id) {
        // Sends the same AlipayBody as getAlipayOrderSign; only the endpoint differs, and it
        // yields a WxPayBean instead of an AlipayOrderBean.
        String json = new LevelServices.AlipayBody(id, level).toJsonBean();
        return filterStatus(services.getWxOrderSign(getRequestBody(json)));
    }

    @Override
    public Observable<UpLevelGoodsBean> getScoreItemList(int id) {
        // The id goes into a LevelGoodsBean, the same body type that getUpgradeInfoListByLevel
        // fills with a level.
        String json = new LevelServices.LevelGoodsBean(id).toJsonBean();
        return filterStatus(services.getScoreItemList(getRequestBody(json)));
    }

    @Override
    public Observable<List<AddressBean>> getUserAddress() {
        return filterStatus(services.getUserAddress());
    }

    /**
     * @param type 1所有人  2 代理 3总代理
     * */
    @Override
    public Observable<String> upgradeVip(int type){
        String json = new LevelServices.PayBody(type).toJsonBean();
        return filterStatus(services.upgradeVip(getRequestBody(json)));
    }

    @Override
    public Observable<String> editUserAddress(int id, String name, String phone, String address, int provinceId, int cityId, int areaId) {
        // AddressBody takes its values in a different order from this method's parameters:
        // address, the three region ids, id, phone, then name.
        String json = new LevelServices.AddressBody(address, provinceId,cityId,areaId,id,phone,name).toJsonBean();
        return filterStatus(services.editUserAddress(getRequestBody(json)));
    }

    @Override
    public Observable<OrderIdBean> createOrder(String goodsId, String skuId, String addressId, int payType, String remark, int count) {
        // OrderIdBody takes goodsId, payType, remark, count, skuId, addressId, which differs from
        // the parameter order here, so keep both in step when adding fields.
        String json = new LevelServices.OrderIdBody(goodsId,payType,remark,count,skuId,addressId).toJsonBean();
        // Logs the outgoing order JSON before the request is sent.
        Loge.log(json);
        return filterStatus(services.createScoreOrder(getRequestBody(json)));
    }

    @Override
    public Observable<List<UpgradeInfoBean>> getUpgradeInfo() {
        return filterStatus(services.getUpgradeInfo());
    }

    @Override
    public Observable<String> updateScoreOrder(String orderId, int payType, String addressId, int count, String skuId, String remark, String goodsId) {
        // Unlike createOrder, UpdateOrderBean takes its values in the same order as this method's
        // parameters, with orderId first.
        String json = new LevelServices.UpdateOrderBean(orderId, payType, addressId, count, skuId, remark, goodsId).toJsonBean();
        return filterStatus(services.updateScoreOrder(getRequestBody(json)));
    }

    @Override
    public Observable<ScoreItemListBean> getScoreItemListById(int id) {
        String json = new LevelServices.ScoreIdBean(id).toJsonBean();
        return filterStatus(services.getScoreItemListById(getRequestBody(json)));
    }

    /**
     *@param level 1=会员，2=合伙人，3=总代
     * **/

    @Override
    public Observable<List<UpgradeInfoBean>> getUpgradeInfoListByLevel(int level) {
        // Reuses LevelGoodsBean, the body that getScoreItemList also builds, with the level in
        // place of an item id.
        String json = new LevelServices.LevelGoodsBean(level).toJsonBean();
        return filterStatus(services.getUpgradeInfoListByLevel(getRequestBody(json)));
    }
}
