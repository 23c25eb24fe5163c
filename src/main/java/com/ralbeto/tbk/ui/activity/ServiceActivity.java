/*
 * A menu page with no state: after the ClickUtils.clickValid() gate, each click either finishes,
 * opens WeChat through JsUtils, or starts the tutorial or FAQ activity with jumpActivity.
 */
package com.ralbeto.tbk.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.ui.activity.helper.SearchHelpNewActivity;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.JsUtils;

/**
 * Customer service and help: contact the mentor on WeChat (the id is copied first), the beginner
 * tutorial and the FAQ.
 */
public class ServiceActivity extends BaseActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.iv_back, R.id.rl_kefu, R.id.rl_jiaocheng, R.id.rl_quest})
    public void onViewClicked(View view) {
        // The gate sits before the switch, so the back button is filtered just like the three
        // rows.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_kefu:
                // A fresh JsUtils is built for each click, with this activity as its argument.
                new JsUtils(this).startWeChat();
                break;
            case R.id.rl_jiaocheng:
                jumpActivity(SearchHelpNewActivity.class);
                break;
            case R.id.rl_quest:
                jumpActivity(QuestActivity.class);
                break;
        }
    }
}
