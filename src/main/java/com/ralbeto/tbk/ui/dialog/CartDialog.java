/*
 * Shows a full-screen loading dialog with a looping image animation and a text line that reports
 * how many items have been queried out of a total. The total and starting count are fixed at
 * construction, and setProgress rewrites the text as the count advances.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbeto.tbk.R;

public class CartDialog extends Dialog {

    @BindView(R.id.iv_amin)
    ImageView iv_amin;
    @BindView(R.id.tv_load)
    TextView tv_load;
    /**
     * Total item count; setProgress compares against it to choose which text to show.
     */
    int max;
    int progress;

    public CartDialog(Context context,int max,int progress) {
        super(context, R.style.DialogFullStyle);
        this.max=max;
        this.progress=progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart);
        ButterKnife.bind(this);
        // Shows the starting count, e.g. progress 0 and max 5 give "0/5" in the text.
        tv_load.setText(String.format("正在查询中(%d/%d)",progress,max));

    }

    /**
     * Needs tv_load, which is bound in onCreate, so call it only after the dialog has been shown.
     * With max 5, progress 3 shows "3/5", and progress 5 or more switches to a fixed message with
     * no counts.
     */
    public void setProgress(int progress){
        if(progress>=max){
            tv_load.setText(String.format("正在为您找券"));
        }else {
            tv_load.setText(String.format("正在查询商品%d/%d",progress,max));
        }

    }

    @Override
    public void show() {
        // On first show, super.show() runs onCreate, which binds iv_amin, so starting the
        // animation must come after it. The image's drawable must be an AnimationDrawable or the
        // cast throws.
        super.show();
        ((AnimationDrawable)iv_amin.getDrawable()).start();
    }
}
