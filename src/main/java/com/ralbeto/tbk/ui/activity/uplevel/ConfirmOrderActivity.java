/*
 * Checkout screen for buying a level-up item and paying for it with Alipay or WeChat Pay. getData
 * fills the item, price and level text from intent extras, and onResume reloads the user's
 * addresses each time the screen is shown. The first entry of list is the address that is both
 * displayed and sent with the order. Tapping the upgrade button creates an order on the server,
 * then getOrderId picks Alipay or WeChat Pay from whichever check icon is selected. Each payment
 * path fetches a server-signed payload and hands it to the payment SDK. If the user has no
 * address, the order details are cached in SharedPreferences so the address can be collected after
 * payment.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.AddressBean;
import com.ralbeto.tbk.bean.AlipayOrderBean;
import com.ralbeto.tbk.bean.OrderIdBean;
import com.ralbeto.tbk.bean.WxPayBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.base.Urls;
import com.ralbeto.tbk.net.models.LevelModels;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.dialog.LevelupDialog;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.PayResult;
import com.ralbeto.tbk.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult when the address editor returns.
     */
    public static final int REQUEST_ADDRESS = 1000;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.iv_zfb_check)
    ImageView ivZfbCheck;
    @BindView(R.id.iv_wx_check)
    ImageView ivWxCheck;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_zf_money)
    TextView tvZfMoney;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;
    @BindView(R.id.arrow)
    ImageView arrow;

    /**
     * goodsId and levelId default to 0 when the extras are absent; num is fixed at 1 in getData.
     */
    int goodsId, levelId, num;
    String title;
    String levelName;
    /**
     * Index 0 holds the current address; null until the first load or an editor result.
     */
    List<AddressBean> list;
    /**
     * Loading dialog for the order and payment flow, created anew by each showLoading call.
     */
    private LoadingDialog dialog;

    /**
     * Only the static item data loads here; addresses load in onResume so they refresh after
     * returning from the editor.
     */
    @Override
    protected void initView() {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the server's list replaces any locally
        // prepended address.
        getAddress();
    }

    private void getAddress() {
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.dismiss();
        LevelModels.getInstance()
                .getUserAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    dialog.dismiss();
                    noAddress();
                })
                .doOnNext(addressBeans -> {
                    dialog.dismiss();
                    // The list is replaced by whatever the server returns, including null.
                    list=addressBeans;
                    // A null or empty result shows the no-address panel; otherwise only the first
                    // address is displayed.
                    if (addressBeans == null || addressBeans.isEmpty()) {
                        noAddress();
                    } else {
                        setAddress(addressBeans.get(0));
                    }
                }).subscribe();


    }

    private void setAddress(AddressBean bean) {
        // Shows the filled address panel and divider and hides the placeholder; noAddress below
        // does the reverse.
        rlAddress.setVisibility(View.VISIBLE);
        rlNoAddress.setVisibility(View.GONE);
        ivLine.setVisibility(View.VISIBLE);
        tvPhone.setText(bean.getPhone());
        tvName.setText("收货人：" + bean.getUsername());
        tvAddress.setText("收货地址：" + bean.getAddress());
    }

    private void noAddress() {
        rlAddress.setVisibility(View.GONE);
        ivLine.setVisibility(View.GONE);
        rlNoAddress.setVisibility(View.VISIBLE);


    }

    private void getData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("goodsUrl");
        title = intent.getStringExtra("goodsTitle");
        // A missing price defaults to 0. Concatenation prints the double as is, so 99 becomes "¥
        // 99.0".
        double money = intent.getDoubleExtra("goodsMoney", 0);
        num = 1;
        goodsId = intent.getIntExtra("goodsId", 0);
        levelId = intent.getIntExtra("levelId", 0);
        levelName = intent.getStringExtra("levelName");
        Glide.with(this).load(Urls.getImageUrl(url)).into(ivImg);
//购买商品
        tvGoodsTitle.setText(title);
        tvGoodsNum.setText("数量： x " + num);
        tvMoney.setText("¥ " + money);

//支付信息
        tvTotalMoney.setText("¥ " + money);
        tvZfMoney.setText("¥ " + money);

        tvTime.setText("赠送" + levelName);

//支付方式
        ivZfbCheck.setSelected(true);

    }


    @OnClick({R.id.tv_up, R.id.iv_wx_check, R.id.iv_zfb_check, R.id.iv_back,R.id.rl_address,R.id.rl_no_address})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils.clickValid rejects are dropped before any branch runs.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_zfb_check:
                // The two check icons act as a radio pair; their selected state is what getOrderId
                // reads when paying.
                ivZfbCheck.setSelected(true);
                ivWxCheck.setSelected(false);
                break;
            case R.id.iv_wx_check:
                ivWxCheck.setSelected(true);
                ivZfbCheck.setSelected(false);
                break;
            case R.id.tv_up:
                getOrder();
                break;
            case R.id.rl_no_address:
            // Both address panels open the editor for a result.
            case R.id.rl_address:
                Intent intent = new Intent(getContext(),EditAddressActivity.class);
                switch (view.getId()){
                    case R.id.rl_address:
                        // rl_address is visible only after setAddress, and every caller of
                        // setAddress leaves list non-empty, so get(0) has an entry to pass for
                        // prefilling. The placeholder panel opens the editor empty.
                        intent.putExtra("bean",list.get(0));
                        break;
                    case R.id.rl_no_address:

                        break;
                }
                startActivityForResult(intent,REQUEST_ADDRESS);
                break;
        }
    }


    public void showLoading() {
        dialog = new LoadingDialog(getContext(), false);
        dialog.show();
    }


    /**
     * Guards against dismissing when showLoading never ran.
     */
    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取信息，开始升级
     */

    private void getOrder() {

        Loge.log("开始支付升级");
        showLoading();
        AddressInfo addressInfo = new AddressInfo().invoke();
        String address = addressInfo.getAddress();
        String phone = addressInfo.getPhone();
        String username = addressInfo.getUsername();
        LevelModels.getInstance()
                .createOrder(address, phone, username, goodsId, title, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<OrderIdBean>() {
                    @Override
                    public void error(String errorMsg) {
                        showToast(errorMsg);
                        dismissLoading();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        dismissLoading();
                    }

                    @Override
                    public void onNext(OrderIdBean orderIdBean) {
                        super.onNext(orderIdBean);
                        Loge.log("创建订单");
                        // The server's order number drives payment; the selected icon decides
                        // which provider is used.
                        getOrderId(orderIdBean.getOrder_no());
                    }
                });
    }

    /**
     * Gets server-signed prepay fields and hands a PayReq to the WeChat client; the payment
     * outcome is not observed in this screen.
     */
    private void payWx(final String orderId,int levelId) {

        Loge.log(levelId+" 微信支付  "+orderId);

        LevelModels.getInstance()
                .getWxOrderSign(levelId,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<WxPayBean>() {
                    @Override
                    public void error(String errorMsg) {
                        showToast("错误" + errorMsg);
                        dismissLoading();
                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        dismissLoading();

                    }

                    @Override
                    public void onNext(WxPayBean wxPayBean) {
                        Loge.log(wxPayBean.toString());
                        // 将该app注册到微信
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = wxPayBean.getPartnerId();
                        request.prepayId = wxPayBean.getPrepay_id();
                        // WeChat's app-pay API expects this fixed package value.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPayBean.getNonce_str();
                        request.timeStamp = wxPayBean.getTimeStamp();
                        request.sign = wxPayBean.getSign();
                        // The loading dialog closes before control passes to WeChat.
                        dismissLoading();
                        msgApi.sendReq(request);
                        // The outcome is not seen here, so with no address the order is cached as
                        // soon as the request is sent.
                        if (list==null|| list.size()==0) {
                            savePayAddress(orderId);
                        }
                    }
                });
    }

    /**
     * Gets a signed order string from the server and runs Alipay's payV2 off the main thread, then
     * handles the result on the main thread.
     */
    private void payZfb(final String orderId, int levelId) {

        Loge.log(levelId+" 支付宝支付  "+orderId);


        LevelModels.getInstance()
                .getAlipayOrderSign(levelId,orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<AlipayOrderBean>() {
                    @Override
                    public void error(String errorMsg) {
                        showToast(errorMsg);
                        dismissLoading();

                    }

                    @Override
                    public void noNet() {
                        showToast("访问超时，请检查网络!");
                        dismissLoading();

                    }

                    @Override
                    public void onNext(final AlipayOrderBean alipayOrderBean) {
                        Loge.log("开始支付"+alipayOrderBean.toString());
                        dismissLoading();


                        Observable
                                .create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                                    // PayTask needs the Activity, and payV2 blocks until the user
                                    // finishes, which is why it runs on the io scheduler.
                                    PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                                    // False asks the SDK not to show its own loading view, since
                                    // this screen closed its dialog just before.
                                    Map<String, String> result = alipay.payV2(alipayOrderBean.getOrderString(), false);
                                    emitter.onNext(result);
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(stringStringMap -> {
                                    Loge.log("掉起支付宝");
                                    PayResult payResult = new PayResult(stringStringMap);
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (StringUtils.equals(resultStatus, "9000")) {
                                        Loge.log("升级成功");
                                        // With an address on file, a level-up dialog is shown and
                                        // closing it opens MainActivity. Without one, the order is
                                        // cached and the address editor opens instead.
                                        if (list!=null&&list.size()>0&& list.get(0)!=null){
                                            LevelupDialog levelupDialog = new LevelupDialog(getContext(), "运营商");
                                            levelupDialog.show();
                                            levelupDialog.setOnDismissListener(dialog ->{
                                                startActivity(new Intent(getContext(), MainActivity.class));
                                            });
                                        }else {
                                            setPayAddress(orderId);
                                        }
                                    } else {
                                        Loge.log("支付失败");
                                        showToast("支付失败");
                                    }
                                })
                                .doOnError(throwable -> {
                                    dismissLoading();
                                   showToast("支付失败");
                                }).subscribe();

                    }
                });

    }

    /**
     * Caches the paid order, then opens the editor with isPay true so the address can be entered
     * for it.
     */
    final void setPayAddress(String orderId) {
        Loge.log("没有地址,存储信息");

        savePayAddress(orderId);
        startActivity(new Intent(getContext(),EditAddressActivity.class).putExtra("isPay",true));
    }

    private void savePayAddress(String orderId) {
        // The file name includes the user id, so user 42 writes to "localCache42". A logged-in
        // user bean must exist, and apply writes asynchronously.
        getSharedPreferences("localCache" + MyApp.getInstance().getUserBean().getUserId(), MODE_PRIVATE).edit()
                .putString("orderId", orderId).putInt("itemId", goodsId)
                .putString("itemName", title).putInt("itemNum", num).apply();
    }

    private void getOrderId(String orderId) {
        // The Alipay icon's selected state decides; anything else falls through to WeChat Pay.
        if (ivZfbCheck.isSelected()) {
            payZfb(orderId,levelId);
        } else {
            payWx(orderId,levelId);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful editor result is used; data is expected to carry the "bean" extra
        // then.
        if (requestCode==REQUEST_ADDRESS&&resultCode==RESULT_OK){
            AddressBean bean = data.getParcelableExtra("bean");
            if (list==null){
                list=new ArrayList<>();
            }
            // Prepending makes the new address index 0, so the display and the next order both use
            // it.
            list.add(0,bean);
            setAddress(bean);
        }
    }

    /**
     * Snapshot of the first address's fields for order creation, with every field null when there
     * is no address.
     */
    private class AddressInfo {
        private String address;
        private String phone;
        private String username;

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Returns this so the snapshot can be built inline right after construction.
         */
        public AddressInfo invoke() {
            AddressBean bean=null;
            if (list!=null&&list.size()>0){
                bean = list.get(0);
            }
            address = bean==null?null:bean.getAddress();
            phone = bean==null?null:bean.getPhone();
            username = bean==null?null:bean.getUsername();
            return this;
        }
    }
}
