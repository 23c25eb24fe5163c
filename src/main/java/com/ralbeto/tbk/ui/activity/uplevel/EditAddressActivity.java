/*
 * initView fills the form from an optional intent address and turns its province, city and area
 * ids into positions in a region tree read from a raw JSON resource. The selector dialog updates
 * those positions, and save checks the form, builds an AddressBean and posts it. On success the
 * bean goes back to the caller, or, with isPay, to updateOrder, which reads the order from
 * per-user preferences, clears them and opens MainActivity. getAreaText, selectArea and save share
 * the three index fields, which are either all -1 or all set together.
 */
package com.ralbeto.tbk.ui.activity.uplevel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbeto.tbk.R;
import com.ralbeto.tbk.base.BaseActivity;
import com.ralbeto.tbk.bean.AddressBean;
import com.ralbeto.tbk.bean.ProvinceBean;
import com.ralbeto.tbk.config.MyApp;
import com.ralbeto.tbk.net.base.BaseErrorObserver;
import com.ralbeto.tbk.net.models.LevelModels;
import com.ralbeto.tbk.ui.activity.MainActivity;
import com.ralbeto.tbk.ui.dialog.AddressSelectDialog;
import com.ralbeto.tbk.ui.dialog.LoadingDialog;
import com.ralbeto.tbk.utils.ClickUtils;
import com.ralbeto.tbk.utils.Loge;
import com.ralbeto.tbk.utils.PhoneUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits the delivery address. Opened for a result with an optional "bean" to edit, it
 * returns the saved address as "bean". Opened with "isPay" after a payment made without an
 * address, it also attaches the address to the pending order kept in "localCache"+userId and then
 * goes home.
 */
public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Set once in initView; an IOException while reading gives an empty list, which selectArea
     * checks for.
     */
    private List<ProvinceBean> provinces;
    /**
     * Positions in provinces and its sub-lists, as the dialog reports them; -1 until chosen.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int areaIndex = -1;
    /**
     * Id of the address being edited; it stays 0 when no bean was passed, and save sends it as it
     * is.
     */
    private int addressId;
    /**
     * Chooses what save does on success: send the bean to the caller, or attach it to the saved
     * order.
     */
    private boolean isPay;

    @Override
    public int getViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        isPay = getIntent().getBooleanExtra("isPay", false);
        provinces = readProvinces();
        // With no bean, the form starts empty and the indexes stay -1, so the area text is blank
        // until a region is picked.
        AddressBean bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            addressId = bean.getId();
            etName.setText(bean.getUsername());
            etPhone.setText(bean.getPhone());
            findIndexes(bean.getProvince(), bean.getCity(), bean.getArea());
            String area = getAreaText();
            String address = bean.getAddress();
            // The saved address starts with the region names; the field holds only the rest.
            if (address != null && area.length() > 0 && address.startsWith(area)) {
                address = address.substring(area.length()).trim();
            }
            etAddress.setText(address);
            tvArea.setText(area);
        }
    }

    /**
     * The region list ships with the app as res/raw/province.json.
     */
    private List<ProvinceBean> readProvinces() {
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.province), "UTF-8")) {
            // The anonymous TypeToken subclass keeps the List<ProvinceBean> element type, which a
            // plain List.class would lose to erasure.
            return new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            Loge.log(e);
            return new ArrayList<>();
        }
    }

    /**
     * Turns the region ids of a saved address back into list positions; unknown ids leave none
     * chosen.
     */
    private void findIndexes(int provinceId, int cityId, int areaId) {
        // Returns at the first full match. A province or city that matches by id but holds no
        // matching county lets the search go on, and the indexes are written only when all three
        // levels match.
        for (int p = 0; p < provinces.size(); p++) {
            if (provinces.get(p).getId() != provinceId) continue;
            List<ProvinceBean.CityBean> cities = provinces.get(p).getCity();
            for (int c = 0; c < cities.size(); c++) {
                if (cities.get(c).getId() != cityId) continue;
                List<ProvinceBean.CountyBean> counties = cities.get(c).getCounty();
                for (int a = 0; a < counties.size(); a++) {
                    if (counties.get(a).getId() == areaId) {
                        provinceIndex = p;
                        cityIndex = c;
                        areaIndex = a;
                        return;
                    }
                }
            }
        }
    }

    private String getAreaText() {
        // Checks only provinceIndex, relying on the three indexes being set together; the names
        // are joined by single spaces.
        if (provinceIndex == -1) {
            return "";
        }
        ProvinceBean.CityBean city = provinces.get(provinceIndex).getCity().get(cityIndex);
        return provinces.get(provinceIndex).getName() + " " + city.getName() + " " + city.getCounty().get(areaIndex).getName();
    }

    @OnClick({R.id.iv_back, R.id.tv_area, R.id.tv_save})
    public void onViewClicked(View view) {
        // All three buttons go through ClickUtils.clickValid first and do nothing when it returns
        // false.
        if (!ClickUtils.clickValid()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area:
                selectArea();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void selectArea() {
        if (provinces.size() == 0) {
            showToast("地区数据加载失败");
            return;
        }
        // With an earlier choice the dialog opens on it; otherwise it uses its own starting
        // positions.
        AddressSelectDialog dialog = provinceIndex == -1 ? new AddressSelectDialog(this, provinces)
                : new AddressSelectDialog(this, provinces, provinceIndex, cityIndex, areaIndex);
        // Sets all three indexes together before redrawing the text, which keeps getAreaText and
        // save consistent.
        dialog.setOnAddressSelectedListener((province, city, area) -> {
            provinceIndex = province;
            cityIndex = city;
            areaIndex = area;
            tvArea.setText(getAreaText());
        });
        dialog.show();
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etAddress.getText().toString().trim();
        // Checks run in the order name, phone, region, detail and stop at the first failure, so
        // each tap shows one toast at most.
        if (name.length() == 0) {
            showToast("请输入收货人姓名");
            return;
        }
        if (!PhoneUtils.isMatch(phone)) {
            showToast("请输入正确的手机号!");
            return;
        }
        if (provinceIndex == -1) {
            showToast("请选择所在地区");
            return;
        }
        if (detail.length() == 0) {
            showToast("请输入详细地址");
            return;
        }
        ProvinceBean province = provinces.get(provinceIndex);
        ProvinceBean.CityBean city = province.getCity().get(cityIndex);
        AddressBean bean = new AddressBean();
        bean.setId(addressId);
        bean.setUsername(name);
        bean.setPhone(phone);
        // The stored address is the region text plus the detail, e.g. "A B C 12 Road", which is
        // the prefix initView strips when the address is edited again.
        bean.setAddress(getAreaText() + " " + detail);
        bean.setProvince(province.getId());
        bean.setCity(city.getId());
        bean.setArea(city.getCounty().get(areaIndex).getId());

        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        // The request runs on the io scheduler and its callbacks on the main thread, so the dialog
        // and views can be touched in them.
        LevelModels.getInstance()
                .editUserAddress(bean.getId(), bean.getUsername(), bean.getPhone(), bean.getAddress(), bean.getProvince(), bean.getCity(), bean.getArea())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Both onNext forms lead to the same handling; the response string is not
                        // read.
                        onNext();
                    }

                    @Override
                    public void onNext() {
                        dialog.dismiss();
                        if (isPay) {
                            updateOrder(bean);
                        } else {
                            setResult(RESULT_OK, new Intent().putExtra("bean", bean));
                            finish();
                        }
                    }

                    @Override
                    public void error(String message) {
                        // On failure the form stays open with the user's input, so save can be
                        // tapped again.
                        dialog.dismiss();
                        showToast(message);
                    }

                    @Override
                    public void noNet() {
                        dialog.dismiss();
                        showToast("访问超时，请检查网络!");
                    }
                });
    }

    /**
     * Sends the address for the order that was paid without one, then clears the saved order.
     */
    private void updateOrder(AddressBean bean) {
        // The file name includes the current user's id, so each user keeps a separate pending
        // order; getUserBean must not be null here. Absent keys fall back to itemId 0, itemNum 1,
        // and null name and order id.
        SharedPreferences sp = getSharedPreferences("localCache" + MyApp.getInstance().getUserBean().getUserId(), MODE_PRIVATE);
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        // The model's parameter names do not match the wire; by position they are address,
        // itemId, itemName, itemNum, mobile, order_no and realname.
        LevelModels.getInstance()
                .updateScoreOrder(bean.getAddress(), sp.getInt("itemId", 0), sp.getString("itemName", null),
                        sp.getInt("itemNum", 1), bean.getPhone(), sp.getString("orderId", null), bean.getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        onNext();
                    }

                    @Override
                    public void onNext() {
                        dialog.dismiss();
                        // Clears the whole per-user file, not only the order keys, and only after
                        // the server accepted the address; on error the order stays for another
                        // try.
                        sp.edit().clear().apply();
                        showToast("收货地址已提交");
                        // No result is set before finishing, so a caller waiting for one receives
                        // RESULT_CANCELED.
                        startActivity(new Intent(getContext(), MainActivity.class));
                        finish();
                    }

                    @Override
                    public void error(String message) {
                        dialog.dismiss();
                        showToast(message);
                    }

                    @Override
                    public void noNet() {
                        dialog.dismiss();
                        showToast("访问超时，请检查网络!");
                    }
                });
    }
}
