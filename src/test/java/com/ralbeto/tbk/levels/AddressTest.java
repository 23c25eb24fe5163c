/*
 * Fills in and then edits a VIP's delivery address from the confirm-order screen, checking each
 * validation toast in order and the address the server saves. Saving with a field missing or wrong
 * shows one toast for the first failing field, in this order: name, phone, area, detail. The area
 * picker's wheels are turned by steps to choose a county, and the confirm screen and the server's
 * address list must then agree with the form.
 */
package com.ralbeto.tbk.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbeto.tbk.AppHost;
import com.ralbeto.tbk.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Give and then change the delivery address from the confirm-order screen. */
public class AddressTest extends LevelsTestBase {

    @Test
    public void addressIsCheckedSavedAndEdited() {
        JsonObject u = vip();
        signIn(u);
        Activity confirm = openConfirmOrder();
        editAddress(R.id.rl_no_address, edit -> {
            tap(edit, R.id.tv_save);
            waitToast("请输入收货人姓名");
            type(edit, R.id.et_name, "王五");
            // A seven-digit phone number is rejected; the eleven-digit one below is accepted.
            type(edit, R.id.et_phone, "1391234");
            tap(edit, R.id.tv_save);
            waitToast("请输入正确的手机号!");
            type(edit, R.id.et_phone, "13912345678");
            tap(edit, R.id.tv_save);
            waitToast("请选择所在地区");

            // The picker offers all 34 provinces. Counties follow the province and the city: 朝阳区
            // (third of 北京), then 河北省, its third city 秦皇岛市 and that city's second county.
            assertEquals(34, ((List<?>) field(edit, "provinces")).size());
            tap(edit, R.id.tv_area);
            Dialog picker = ShadowDialog.getLatestDialog();
            // The wheels are only turned after the area wheel has a height, since they cannot move
            // before layout.
            assertTrue(AppHost.waitFor(() -> picker.findViewById(R.id.id_area).getHeight() > 0, 3000));
            turn(picker.findViewById(R.id.id_area), 2);
            turn(picker.findViewById(R.id.id_province), 2);
            turn(picker.findViewById(R.id.id_city), 2);
            turn(picker.findViewById(R.id.id_area), 1);
            tap(picker.findViewById(R.id.tv_confirm));
            // The chosen province, city and county are joined with single spaces.
            assertEquals("河北省 秦皇岛市 山海关区", text(edit, R.id.tv_area));
            tap(edit, R.id.tv_save);
            waitToast("请输入详细地址");
            type(edit, R.id.et_address, "中山路8号");
            tap(edit, R.id.tv_save);
        });
        // The confirm screen shows the phone number, the receiver and the area followed by the
        // detail address.
        assertTrue(AppHost.texts(confirm).containsAll(Arrays.asList("13912345678", "收货人：王五", "收货地址：河北省 秦皇岛市 山海关区 中山路8号")));

        // Editing opens the saved address in the form and keeps it one address.
        editAddress(R.id.rl_address, edit -> {
            assertTrue(AppHost.texts(edit).containsAll(Arrays.asList("王五", "13912345678", "河北省 秦皇岛市 山海关区", "中山路8号")));
            type(edit, R.id.et_name, "王五一");
            tap(edit, R.id.tv_save);
        });
        assertTrue(AppHost.texts(confirm).contains("收货人：王五一"));
        // After the edit the server holds a single address whose name has changed, so the edit
        // updated the saved address instead of adding a new one.
        JsonArray saved = post("/getUserAddress", id(u), "{}").getAsJsonArray("datas");
        assertEquals(1, saved.size());
        JsonObject a = saved.get(0).getAsJsonObject();
        assertEquals("王五一", a.get("username").getAsString());
        assertEquals("河北省 秦皇岛市 山海关区 中山路8号", a.get("address").getAsString());
        assertEquals(130303, a.get("area").getAsInt());
    }
}
