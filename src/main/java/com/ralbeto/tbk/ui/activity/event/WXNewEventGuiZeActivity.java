/*
 * Shows the rules text of a limited-time event, with the event's start and end times from the
 * launching Intent filled into a fixed template, and closes when the back icon is tapped. initView
 * reads the bound TextView, so it relies on the view binding having run first.
 */
package com.ralbeto.tbk.ui.activity.event;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;

public class WXNewEventGuiZeActivity extends BaseActivity {


    String startTime;
    String endTime;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Template with two %s slots, filled in order with startTime and then endTime; String.format
     * writes a missing (null) extra as the text "null".
     */
    String text="1.本次活动是淘红豆官方推出的限时活动；\n" +
            "2.活动时间：%s——%s；\n" +
            "3.通过本链接注册淘红豆即可领取100元，邀请好友即可获得10元/人；\n" +
            "4.本次活动领取的奖金，到各大应用市场搜索“淘红豆”下载领取；\n" +
            "5.本次活动奖金数量有限，先到先得；\n" +
            "6.本次活动奖金将在活动结束时统一结算；\n" +
            "7.活动期间，如发现用户涉及违规操作，淘红豆有权取消该用户活动资格及违规所得，必要时关闭其账号并追究其法律责任；\n" +
            "8.淘红豆商品均由淘宝、天猫提供，淘红豆仅做商品导流，一切发货、售后均由淘宝、天猫服务。\n" +
            "9.本活动杜绝任何刷单、造假等违法违规行为，一旦发现，将取消活动资格并追究其法律责任。\n" +
            "10.淘红豆官方保留活动调整及最终解释权；\n" +
            "11.详细的奖金规则，需下载登录淘红豆APP领取。\n";

    @Override
    public int getViewId() {
        return R.layout.activity_wxnew_event_guize;
    }

    @Override
    protected void initView() {
        setAndroidNativeLightStatusBar(false);
        // Both extras are optional strings, so either may be null here without failing.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        tv.setText(String.format(text,startTime,endTime));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
