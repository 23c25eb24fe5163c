/*
 * Connects TaoBaoViewActivity's fields and click handler to the views of its layout, and undoes
 * that in unbind. The constructor looks up each required view in the source view, assigns the
 * typed fields, and gives five clickable views debouncing listeners that all call onViewClicked.
 * It keeps those five views in its own fields so that unbind can remove their listeners after
 * nulling the activity's fields.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbeto.tbk.R;

public class TaoBaoViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private TaoBaoViewActivity target;

  /**
   * Each of these view fields holds one clickable view, kept so unbind can detach its listener.
   */
  private View view2131296478;

  private View view2131296915;

  private View view2131296874;

  private View view2131296585;

  private View view2131296890;

  @UiThread
  public TaoBaoViewActivity_ViewBinding(TaoBaoViewActivity target) {
    // The one-argument form searches the activity's whole window by using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaoBaoViewActivity_ViewBinding(final TaoBaoViewActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is absent or the view has the wrong type, so a layout
    // mismatch shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    // tv_find_quan is both a field and a click source, so it is looked up once, cast, stored for
    // unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.tv_find_quan, "field 'tvFindQuan' and method 'onViewClicked'");
    target.tvFindQuan = Utils.castView(view, R.id.tv_find_quan, "field 'tvFindQuan'", TextView.class);
    view2131296890 = view;
    // The listener passes the clicked view to onViewClicked, which branches on its id; the
    // activity applies its own ClickUtils check on top of this debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ling_quan, "field 'tvLingQuan' and method 'onViewClicked'");
    target.tvLingQuan = Utils.castView(view, R.id.tv_ling_quan, "field 'tvLingQuan'", TextView.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabShare = Utils.findRequiredViewAsType(source, R.id.tv_tab_share, "field 'tvTabShare'", TextView.class);
    // iv_back, ll_share and tv_close have no field in the activity, so only the stored view and
    // its listener are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoBaoViewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progress = null;
    target.mWebView = null;
    target.ll_tab = null;
    target.tv_top = null;
    target.tvFindQuan = null;
    target.tvLingQuan = null;
    target.tvTabShare = null;

    // Removing the listeners means these views no longer hold the activity through the captured
    // target.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
  }
}
