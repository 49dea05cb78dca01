// Stand-in for citypickerview's CityPickerView (com.lljjcoder, liji.library.dev:citypickerview, not served
// by Maven Central): a dialog of up to three NumberPicker wheels (province, city, district) over a small
// built-in list, starting at the configured names, reporting the pick or the cancel to the listener.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    /** province, then its cities, each city followed by its districts. */
    private static final String[][][] AREAS = {
            {{"北京"}, {"北京", "东城区", "西城区", "朝阳区", "海淀区", "丰台区"}},
            {{"上海"}, {"上海", "黄浦区", "徐汇区", "静安区", "浦东新区"}},
            {{"天津"}, {"天津", "和平区", "河西区", "南开区"}},
            {{"重庆"}, {"重庆", "渝中区", "江北区", "沙坪坝区"}},
            {{"广东"}, {"广州", "越秀区", "天河区", "海珠区"}, {"深圳", "福田区", "南山区", "罗湖区"}},
            {{"浙江"}, {"杭州", "上城区", "西湖区", "滨江区"}, {"宁波", "海曙区", "鄞州区"}},
            {{"江苏"}, {"南京", "玄武区", "鼓楼区"}, {"苏州", "姑苏区", "吴中区"}},
            {{"四川"}, {"成都", "锦江区", "武侯区", "青羊区"}},
            {{"湖北"}, {"武汉", "江岸区", "武昌区", "洪山区"}},
            {{"香港"}, {"香港", "中西区", "湾仔区", "油尖旺区"}},
            {{"澳门"}, {"澳门", "花地玛堂区", "大堂区"}},
            {{"台湾"}, {"台北", "中正区", "大安区", "信义区"}},
    };
    private static final int GAT_COUNT = 3;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /**
     * Only keeps the context here, whereas the real init loads the library's full area data before
     * the picker is shown.
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final int provinces = config.isShowGAT() ? AREAS.length : AREAS.length - GAT_COUNT;
        final NumberPicker province = wheel(config.isProvinceCyclic());
        final NumberPicker city = wheel(config.isCityCyclic());
        final NumberPicker district = wheel(config.isDistrictCyclic());
        String[] names = new String[provinces];
        for (int i = 0; i < provinces; i++) {
            names[i] = AREAS[i][0][0];
        }
        fill(province, names, config.getDefaultProvinceName());
        fillCities(province.getValue(), city, config.getDefaultCityName());
        fillDistricts(province.getValue(), city.getValue(), district, config.getDefaultDistrict());
        province.setOnValueChangedListener((p, oldVal, newVal) -> {
            fillCities(newVal, city, null);
            fillDistricts(newVal, city.getValue(), district, null);
        });
        city.setOnValueChangedListener((p, oldVal, newVal) -> fillDistricts(province.getValue(), newVal, district, null));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        CityConfig.WheelType type = config.getWheelType();
        row.addView(province, lp);
        if (type != CityConfig.WheelType.PRO) {
            row.addView(city, new LinearLayout.LayoutParams(lp));
        }
        if (type == CityConfig.WheelType.PRO_CITY_DIS) {
            row.addView(district, new LinearLayout.LayoutParams(lp));
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener == null) {
                        return;
                    }
                    int p = province.getValue();
                    int c = city.getValue();
                    listener.onSelected(new ProvinceBean(AREAS[p][0][0]),
                            type == CityConfig.WheelType.PRO ? null : new CityBean(AREAS[p][c + 1][0]),
                            type == CityConfig.WheelType.PRO_CITY_DIS ? new DistrictBean(AREAS[p][c + 1][district.getValue() + 1]) : null);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        try {
            // The configured title colour is applied to the OK button text in this stub, while the
            // real library colours the title; a string that Color cannot parse leaves the theme
            // colour in place.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getTitleTextColor()));
        } catch (IllegalArgumentException e) {
            // not a colour: the theme's stays
        }
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static void fillCities(int p, NumberPicker city, String selected) {
        String[] names = new String[AREAS[p].length - 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = AREAS[p][i + 1][0];
        }
        fill(city, names, selected);
    }

    private static void fillDistricts(int p, int c, NumberPicker district, String selected) {
        String[] entry = AREAS[p][c + 1];
        String[] names = new String[entry.length - 1];
        System.arraycopy(entry, 1, names, 0, names.length);
        fill(district, names, selected);
    }

    private static void fill(NumberPicker picker, String[] names, String selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(selected)) {
                index = i;
            }
        }
        picker.setValue(index);
    }
}
