/*
 * Two-wheel picker: the caller passes in the province list, and each province's cities are fetched
 * from the server. convertView fills the province wheel from the passed beans, loads cities for
 * the first province, and fetches cities again whenever a province is selected. Each successful
 * fetch replaces cityBeans and the city wheel's items together, so a city wheel index maps
 * straight into cityBeans. The selection listeners keep the chosen names and ids in fields.
 * Confirm hands these to AddressClick as a space-joined name plus both ids.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.xg.xroot.internet.BaseObserver;
import com.xg.xroot.internet.SwitchSchedulers;
import com.xg.xroot.utils.LogCat;
import com.xg.xroot.utils.ToastUtil;
import com.xg.xroot.widget.picker.WheelView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.CityBean;
import com.zenverex.tchat.bean.ProvinceBean;
import com.zenverex.tchat.net.RetrofitFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市
 */

public class ProvinceCityDialog extends BaseNiceDialog {

    /**
     * Receives the address on confirm. While null, confirm does nothing.
     */
    private AddressClick addressClick;

    public static ProvinceCityDialog newInstance(ArrayList<ProvinceBean> provinceBeans) {
        Bundle bundle = new Bundle();
        ProvinceCityDialog dialog = new ProvinceCityDialog();
        bundle.putParcelableArrayList("beans", provinceBeans);
        dialog.setArguments(bundle);
        return dialog;
    }

    private WheelView mProvinceWv;
    private WheelView mCityWv;
    /**
     * Province wheel positions map one-to-one onto this list, because provinceList is built from
     * it in order.
     */
    private ArrayList<ProvinceBean> provinceBeans;
    private List<String> provinceList;
    private List<String> cityList;

    /**
     * Updated by the wheel listeners. mProvinceId is also seeded from the first province in
     * convertView.
     */
    private String mProvinceId;
    private String mCityId;

    /**
     * Latest city list from the server. It is replaced on each successful fetch and indexed by the
     * city wheel's selection.
     */
    private List<CityBean> cityBeans;

    private String mProvinceChoose;
    private String mCityChoose;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            provinceBeans = bundle.getParcelableArrayList("beans");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mProvinceWv = holder.getView(R.id.dialog_province_wv);
        mCityWv = holder.getView(R.id.dialog_city_wv);

        mProvinceWv.setOffset(1);
        initProvinceDate();
        // Cities for the first province are requested up front, so the city wheel has items before
        // the user scrolls.
        mProvinceId = provinceBeans.get(0).getId();
        getCityList(mProvinceId);

        //选中省的listener
        mProvinceWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean selected, int selectedIndex, String item) {
                LogCat.e("====Province:::: " + selectedIndex + ",====::::" + item);
                // selectedIndex indexes provinceBeans directly. For example, index 2 takes the id
                // of the third bean, whose name is item.
                mProvinceId = provinceBeans.get(selectedIndex).getId();
                mProvinceChoose = item;
                // Each province selection starts a new request. The city wheel keeps its old items
                // until a non-empty response arrives.
                getCityList(mProvinceId);
            }
        });
        //选中市的listener
        mCityWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean selected, int selectedIndex, String item) {
                LogCat.e("====City:::: " + selectedIndex + ",====::::" + item);
                // cityBeans is the list last loaded into the city wheel, so this index lines up
                // with the item shown.
                mCityId = cityBeans.get(selectedIndex).getId();
                mCityChoose = item;
            }
        });

        //按键
        holder.setOnClickListener(R.id.dialog_cancel_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.setOnClickListener(R.id.dialog_confirm_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressClick != null) {
                    // The names are joined with a single space. A province item "A" and a city
                    // item "B" give "A B".
                    addressClick.onAddressBack(v, dialog, mProvinceChoose + " " + mCityChoose, mProvinceId, mCityId);
                }
            }
        });
    }

    /**
     * The request goes through SwitchSchedulers and a BaseObserver built on the dialog's context.
     * Only onSuccess is handled here. A null or empty list keeps the previous cities and shows a
     * toast.
     */
    private void getCityList(String provinceId) {
        RetrofitFactory.apiService().getCityList(provinceId)
                .compose(SwitchSchedulers.<List<CityBean>>applySchedulers())
                .subscribe(new BaseObserver<List<CityBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(List<CityBean> cityBeans) {
                        if (cityBeans != null && cityBeans.size() > 0) {
                            ProvinceCityDialog.this.cityBeans = cityBeans;
                            // The offset is set again before the new items are applied, matching
                            // the province wheel's value of 1.
                            mCityWv.setOffset(1);
                            initCityDate(ProvinceCityDialog.this.cityBeans);
                        } else {
                            ToastUtil.ToastSystemInfo("城市数据错误");
                        }
                    }
                });
    }

    /**
     * Names are added in the same order as provinceBeans, so wheel positions match bean positions.
     */
    private void initProvinceDate() {
        provinceList = new ArrayList<>();
        for (ProvinceBean provinceBean : provinceBeans) {
            provinceList.add(provinceBean.getName());
        }
        mProvinceWv.setItems(provinceList);
    }

    /**
     * Built from the same list just stored in cityBeans, which keeps the wheel items and the beans
     * aligned.
     */
    private void initCityDate(List<CityBean> cityBeans) {
        cityList = new ArrayList<>();
        for (CityBean cityBean : cityBeans) {
            cityList.add(cityBean.getName());
        }
        mCityWv.setItems(cityList);
    }

    /**
     * Returns this for chaining.
     */
    public ProvinceCityDialog setOnNormalClick(AddressClick normalClick) {
        this.addressClick = normalClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_province_city;
    }

    public interface AddressClick {
        void onAddressBack(View view, BaseNiceDialog dialog, String addressName, String provinceId, String cityId);
    }

}
