/*
 * Shows a start-up advertisement with a countdown, then opens MainActivity. The image and its
 * settings are taken once from MyApp's cache and removed right away. A java.util.Timer ticks each
 * second to update the label until the count runs out. Tapping the image saves the ad's target as
 * "appMenu" before going home, while tapping the label skips straight to home.
 */
package com.ralbeto.tbk.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.AppMenuBean;
import com.ralbeto.tbk.bean.AppStartBean;
import com.ralbeto.tbk.config.MyApp;

import java.util.Timer;
import java.util.TimerTask;

public class AdPageActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    int index = 0;
    Timer timer;

    @Override
    public int getViewId() {
        return R.layout.activity_ad_page;
    }

    @Override
    protected void initView() {
        // The "bmp" and "bean" cache entries are read and then removed, so they serve a single
        // showing.
        ivImg.setImageBitmap((Bitmap) MyApp.getInstance().getCache("bmp"));
        AppStartBean bean = (AppStartBean) MyApp.getInstance().getCache("bean");
        MyApp.getInstance().removeCache("bmp");
        MyApp.getInstance().removeCache("bean");
        try {
            // A missing bean or a non-numeric appad_time falls back to a two-second countdown.
            index = Integer.parseInt(bean.getAppad_time());
        } catch (Exception e) {
            index = 2;
        }
        // The click saves the ad type and URL as an AppMenuBean under "appMenu" in MyApp's cache
        // before going home.
        ivImg.setOnClickListener(v -> {
            AppMenuBean amb = new AppMenuBean();
            amb.setType(bean.getAppad_type());
            amb.setContent(bean.getAppad_url());
             if (timer != null) {
                timer.cancel();
                timer = null;
            }
            MyApp.getInstance().setCache("appMenu", amb);
            jumpHome();
        });
        timer = new Timer();

        // The task runs at once and then every 1000 ms. With appad_time "3" the label shows 3, 2
        // and 1, and the next tick calls jumpHome. The decrement happens inside the posted UI
        // runnable.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (index > 0) {
                    runOnUiThread(() -> tvTime.setText(index-- + "秒跳过广告"));
                } else {
                    jumpHome();
                }
            }
        }, 0, 1000);
        tvTime.setOnClickListener(v -> {
            jumpHome();
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
            timer=null;

        }
    }


    /**
     * The back key is ignored while the ad is shown.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The timer is cancelled first so no later tick calls this again; the method does not finish
     * the activity.
     */
    final  void jumpHome() {
       if(timer!=null){
           timer.cancel();
           timer=null;

       }
        startActivity(new Intent(AdPageActivity.this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
