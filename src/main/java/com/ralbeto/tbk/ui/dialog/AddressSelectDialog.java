/*
 * Slides up a three-wheel picker for province, city and county over a ProvinceBean list. setWheel
 * fills the wheels in that order, each one from the item currently selected in the wheel before
 * it, and applies any start indices passed to the second constructor. Changing the province
 * reloads the city wheel, and changing the city reloads the county wheel; each reloaded wheel
 * resets to its first item. Confirm reports the three current positions to the listener and then
 * dismisses; cancel only dismisses.
 */
package com.ralbeto.tbk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbeto.tbk.R;
import com.ralbeto.tbk.bean.ProvinceBean;
import com.ralbeto.tbk.ui.weights.whieel.OnWheelChangedListener;
import com.ralbeto.tbk.ui.weights.whieel.OnWheelScrollListener;
import com.ralbeto.tbk.ui.weights.whieel.WheelView;
import com.ralbeto.tbk.ui.weights.whieel.adapters.ListWheelAdapter;

import java.util.List;

public class AddressSelectDialog extends Dialog implements OnWheelChangedListener, OnWheelScrollListener {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.pickerTitleId)
    TextView pickerTitleId;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.id_province)
    WheelView idProvince;
    @BindView(R.id.id_city)
    WheelView idCity;
    @BindView(R.id.id_area)
    WheelView idArea;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * -1 means no starting selection; any other value is used directly as a position in the
     * matching wheel.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int areaId = -1;

    /**
     * The list must hold at least one province, and the first city lookup needs at least one city,
     * or list.get in setWheel throws.
     */
    private final List<ProvinceBean> list;

    public AddressSelectDialog(@NonNull Context context, List<ProvinceBean> list) {
        super(context, R.style.DialogFullStyle);
        this.list = list;
    }

    /**
     * Each index must fit the list it selects from: cityId within the chosen province's cities,
     * and areaId within that city's counties.
     */
    public AddressSelectDialog(Context context, List<ProvinceBean> list, int provinceId, int cityId, int areaId) {
        super(context, R.style.DialogFullStyle);
        this.list = list;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
    }

    private OnAddressSelectedListener onAddressSelectedListener;

    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    @Override
    public void show() {
        // super.show runs first because the first show triggers onCreate, which binds root; before
        // that, root would still be null.
        super.show();
        // The slide-in animation replays on every call to show, not only the first.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        root.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_select);
        ButterKnife.bind(this);
        tvCancel.setOnClickListener(view -> dismiss());
        tvConfirm.setOnClickListener(view -> {
            if (onAddressSelectedListener != null) {
                // These are positions within the current wheel lists, not ids from the beans.
                onAddressSelectedListener.select(idProvince.getCurrentItem(), idCity.getCurrentItem(), idArea.getCurrentItem());
            }
            dismiss();
        });

        setWheel();

    }

    private void setWheel() {
        // Each wheel shows seven rows.
        idProvince.setVisibleItems(7);
        idCity.setVisibleItems(7);
        idArea.setVisibleItems(7);
        //监听选中的值
        idProvince.addChangingListener(this);
        idCity.addChangingListener(this);
        idArea.addChangingListener(this);
        //监听滚动
        idProvince.addScrollingListener(this);
        idArea.addScrollingListener(this);
        idCity.addScrollingListener(this);
        //设置省
        idProvince.setViewAdapter(new ListWheelAdapter(getContext(), list));
        if (provinceId != -1) {
            idProvince.setSelectId(provinceId);
            idProvince.setCurrentItem(provinceId);
        }
        idProvince.setSelectItem();
        // The province is read after any starting selection, so the city list matches the province
        // that is shown.
        ProvinceBean bean = list.get(idProvince.getCurrentItem());
        //设置市
        idCity.setViewAdapter(new ListWheelAdapter(getContext(), bean.getCity()));
        if (cityId != -1) {
            idCity.setSelectId(cityId);
            idCity.setCurrentItem(cityId);
        }
        idCity.setSelectItem();
        // The county list comes from the current province and city positions, so it stays
        // consistent with both wheels above it.
        ProvinceBean.CityBean counties = list.get(idProvince.getCurrentItem()).getCity().get(idCity.getCurrentItem());
        //设置县
        idArea.setViewAdapter(new ListWheelAdapter(getContext(), counties.getCounty()));
        if (areaId != -1) {
            idArea.setSelectId(areaId);
            idArea.setCurrentItem(areaId);
        }
        idArea.setSelectItem();
    }


    private void updateCities() {
        idProvince.setSelectItem();
        ProvinceBean provinceBean = list.get(idProvince.getCurrentItem());
        //根据Province 加载旗下 的市
        idCity.setViewAdapter(new ListWheelAdapter(getContext(), provinceBean.getCity()));
        // The reset keeps an old position from pointing past a shorter list: for example, city 5
        // would be out of range in a province that has three cities.
        idCity.setCurrentItem(0);
    }

    private void updateAreas() {
        idCity.setSelectItem();
        // Both current positions are used, so the city wheel must already hold the current
        // province's cities, which updateCities ensures.
        ProvinceBean.CityBean cityBean = list.get(idProvince.getCurrentItem()).getCity().get(idCity.getCurrentItem());
        //设置县份
        idArea.setViewAdapter(new ListWheelAdapter(getContext(), cityBean.getCounty()));
        idArea.setCurrentItem(0);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.id_area:
                idArea.setSelectItem();
                break;
            case R.id.id_city:
                idCity.setSelectItem();
                break;
            case R.id.id_province:
                idProvince.setSelectItem();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            case R.id.id_area:

                idArea.setSelectItem();
                break;
            case R.id.id_city:
                idCity.setSelectItem();
                updateAreas();
                break;
            case R.id.id_province:
                idProvince.setSelectItem();
                updateCities();
                break;

            default:
                break;
        }
    }

    public interface OnAddressSelectedListener {
        void select(int province, int city, int area);
    }
}
