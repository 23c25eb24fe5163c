/*
 * Receives payment results from the WeChat Open SDK and reacts to them. initView creates the API
 * handle and passes the launching intent to handleIntent, and onNewIntent does the same for later
 * intents, so that onResp gets the result. On code 0 it shows a level-up dialog. Dismissing it
 * opens either the main screen or the address editor, depending on whether an orderId is stored in
 * the user's "localCache" preferences. On -1 or -2 it clears those preferences and finishes.
 */
package com.ralbeto.tbk.wxapi;

import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.activity.uplevel.EditAddressActivity;
import com.ralbeto.tbk.ui.dialog.LevelupDialog;
import com.ralbeto.tbk.utils.Loge;

/**
 * 微信支付回调页
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in initView; onNewIntent uses it, so initView must have run first.
     */
    private IWXAPI api;

    @Override
    public int getViewId() {
        return 0;
    }

    @Override
    protected void initView() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivered intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int code = resp.errCode;
        Loge.log("onPayFinish, errCode = " + code + "   ");
        if (resp.errStr != null) {
            Loge.log(resp.errStr);
        }
        // Codes other than 0, -1 and -2 are only logged and leave the activity open.
        if (code == 0) {
            //支付成功
            Loge.log("支付成功");
            // The preferences file is per user, "localCache" followed by the user id; a stored
            // orderId selects the address-editor route.
            String orderId = getSharedPreferences("localCache" + MyApp.getInstance().getUserBean().getUserId(), MODE_PRIVATE).getString("orderId", null);
            if (orderId == null) {
                LevelupDialog levelupDialog = new LevelupDialog(getContext(), "运营商");
                levelupDialog.show();
                levelupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        startActivity(new Intent(getContext(), MainActivity.class));
                    }
                });
            } else {
                LevelupDialog levelupDialog = new LevelupDialog(getContext(), "运营商");
                levelupDialog.show();
                levelupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        startActivity(new Intent(getContext(), EditAddressActivity.class).putExtra("isPay", true));
                    }
                });
            }
        } else if (code == -1) {
            //支付失败
            Loge.log("支付失败");
            // Clears the whole per-user cache, including any orderId, so a later success without a
            // new orderId takes the main-screen route.
            getSharedPreferences("localCache" + MyApp.getInstance().getUserBean().getUserId(), MODE_PRIVATE).edit().clear().apply();
            finish();
        } else if (code == -2) {
            //支付取消
            Loge.log("支付取消");
            getSharedPreferences("localCache" + MyApp.getInstance().getUserBean().getUserId(), MODE_PRIVATE).edit().clear().apply();
            finish();
        }
    }
}
