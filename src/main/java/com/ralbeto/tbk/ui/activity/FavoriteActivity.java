/*
 * Lists saved goods from a local greenDAO database and lets the user delete some of them. initView
 * opens the database and an empty adapter, onResume loads every row, and clicks leave, toggle
 * manage mode, select or unselect all, or delete the checked rows. The isManage flag ties these
 * together: it controls the bottom bar and the row check boxes. While it is on, onResume does not
 * reload, so a selection in progress is kept.
 */
package com.ralbeto.tbk.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.db.DaoMaster;
import com.ralbeto.tbk.db.GoodsContentDao;
import com.ralbeto.tbk.db.module.GoodsContent;
import com.ralbeto.tbk.ui.adapter.FavoriteAdapter;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.StringConstant;

import java.util.List;

/**
 * The goods saved from the goods detail (GoodsContent rows in "thd.db"). "管理" switches to check
 * mode, where the checked rows can be deleted.
 */
public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_manage)
    TextView tvManage;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    FavoriteAdapter adapter;
    GoodsContentDao dao;
    /**
     * True while check mode is on; changed only through setManage.
     */
    boolean isManage;

    @Override
    public int getViewId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView() {
        // Opens or creates the writable database file; the session's dao is kept for all later
        // loads and deletes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApp.getInstance(), "thd.db", null);
        dao = new DaoMaster(helper.getWritableDatabase()).newSession().getGoodsContentDao();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavoriteAdapter(R.layout.item_favorite, null);
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, since the detail screen may have saved or removed a row.
        if (!isManage) {
            adapter.setNewData(dao.loadAll());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_manage, R.id.tv_select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Checked before the switch, so one guard covers all four buttons.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_manage:
                setManage(!isManage);
                break;
            case R.id.tv_select_all:
                // The text view's selected state doubles as the select-all flag: each tap flips it
                // and then checks or unchecks every row to match.
                tvSelectAll.setSelected(!tvSelectAll.isSelected());
                if (tvSelectAll.isSelected()) {
                    adapter.selectAll();
                } else {
                    adapter.unSelectAll();
                }
                break;
            case R.id.tv_delete:
                List<GoodsContent> list = adapter.getRemoveBean();
                // With nothing checked, the delete stops with a prompt and touches neither the
                // database nor the list.
                if (list.isEmpty()) {
                    showToast("请选择要删除的商品");
                    return;
                }
                // Deletes all checked rows in one transaction, then reloads from the database so
                // the list shows exactly what remains. Select-all is reset because the old
                // selection is gone, while manage mode stays on.
                dao.deleteInTx(list);
                adapter.setNewData(dao.loadAll());
                tvSelectAll.setSelected(false);
                showToast("删除成功");
                break;
        }
    }

    private void setManage(boolean manage) {
        isManage = manage;
        tvManage.setText(manage ? StringConstant.FINISH : StringConstant.FAVORITE_MANAGE);
        llBottom.setVisibility(manage ? View.VISIBLE : View.GONE);
        if (!manage) {
            // Leaving check mode drops the selection.
            adapter.getRemoveBean();
            tvSelectAll.setSelected(false);
        }
        adapter.setShowCheck(manage);
    }
}
