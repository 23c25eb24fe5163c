/*
 * Walks a favourite from the star on two goods details through the favourites list and back out.
 * The star saves in greenDAO, so a newly launched favourites screen reads the saved rows again.
 * The list opens a row's detail, and manage mode deletes only rows chosen in it. The star on the
 * remaining detail then takes the last row out. The order of the two saved rows is not fixed, so
 * the test reads which one comes first and works from that.
 */
package com.ralbeto.tbk.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.AppTest;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.ui.activity.FavoriteActivity;
import com.ralbeto.tbk.ui.activity.GoodsDetailActivity;
import com.ralbeto.tbk.ui.adapter.FavoriteAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Favourites: the star saves in greenDAO, the favourites screen lists, opens and deletes them. */
public class FavoriteTest extends AppTest {

    @Test
    public void saveListOpenAndDelete() {
        GoodsDetailActivity a = Goods.detail("580000001037");
        a.findViewById(R.id.tv_save).performClick();
        GoodsDetailActivity b = Goods.detail("580000001074");
        b.findViewById(R.id.tv_save).performClick();
        // isSave reports the star's state on the detail after the click.
        assertTrue(b.isSave());

        FavoriteActivity fav = AppHost.launch(FavoriteActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class));
        RecyclerView rv = fav.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The texts are passed as the assertion message so a failure shows what the list did show.
        assertTrue(AppHost.texts(fav).toString(), AppHost.texts(fav).stream().anyMatch(t -> t.contains("夏季女装连衣裙 正品包邮1号")));
        assertTrue(AppHost.texts(fav).contains("小铺精选"));

        // A row opens its detail.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity opened = AppHost.next(3000);
        assertTrue(opened instanceof GoodsDetailActivity);
        String first = opened.getIntent().getStringExtra("str");
        // Either item may be first, so both ids are accepted and the one found is kept as first.
        assertTrue(first.equals("580000001037") || first.equals("580000001074"));

        // Manage mode: nothing chosen, then one row chosen and deleted.
        Goods.settle();
        fav.findViewById(R.id.tv_manage).performClick();
        // Entering manage mode turns the button text to 完成.
        assertEquals("完成", text(fav, R.id.tv_manage));
        Goods.settle();
        fav.findViewById(R.id.tv_delete).performClick();
        // Deleting with nothing chosen only warns and keeps both rows.
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        Goods.settle();
        // In manage mode a row click chooses the row instead of opening it.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        fav.findViewById(R.id.tv_delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv.getAdapter().getItemCount());
        // The remaining row must be the item not shown first.
        assertFalse(first.equals(((FavoriteAdapter) rv.getAdapter()).getItem(0).getNum_iid()));

        // The star on the remaining one takes it out again.
        GoodsDetailActivity rest = first.equals("580000001037") ? b : a;
        Goods.settle();
        rest.findViewById(R.id.tv_save).performClick();
        // A new favourites screen is launched so the list is read again after the star change.
        fav = AppHost.launch(FavoriteActivity.class, new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class));
        assertEquals(0, ((RecyclerView) fav.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
