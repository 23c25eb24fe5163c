/*
 * Shows two switches for order and team push notifications. Each switch starts from the settings
 * object MyApp returns, and every change is written straight back to it. The callback is
 * registered only after both initial values are set, so loading the stored state cannot reach
 * onCheckedChanged.
 */
package com.ralbeto.tbk.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.sd.lib.switchbutton.FSwitchButton;
import com.sd.lib.switchbutton.SwitchButton;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseTitleFragment;
import com.ralbeto.tbk.config.MyApp;

/**
 * 推送设置
 */
public class NotificationSettingFragment extends BaseTitleFragment implements SwitchButton.OnCheckedChangeCallback
{

    @BindView(R.id.fsb_order)
    FSwitchButton fsbOrder;
    @BindView(R.id.fsb_team)
    FSwitchButton fsbTeam;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        //获取推送状态
        //初始化设置状态
        fsbOrder.setChecked(MyApp.getInstance().getPullSetting().isOrderPull(),false,false);
        fsbTeam.setChecked(MyApp.getInstance().getPullSetting().isTeamPull(),false,false);

        fsbOrder.setOnCheckedChangeCallback(this);
        fsbTeam.setOnCheckedChangeCallback(this);
    }

    @Override
    public void onCheckedChanged(boolean isChecked, SwitchButton button)
    {
        // Any button other than fsbOrder is taken to be fsbTeam; the callback is registered only
        // on these two switches.
        if (button == fsbOrder)
        {
            //订单推送状态
            MyApp.getInstance().getPullSetting().setOrderPull(isChecked);
        } else
        {
            //团队推送设置
            MyApp.getInstance().getPullSetting().setTeamPull(isChecked);
        }
    }

    @Override
    public String getTitle()
    {
        return "推送设置";
    }

    @Override
    protected int getViewId()
    {
        // Layout for this page; it must contain fsb_order and fsb_team.
        return R.layout.fragment_setting_pull;
    }
}
