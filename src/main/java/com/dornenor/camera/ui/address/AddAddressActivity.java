/*
 * Edits or creates one postal address. An int extra picks the mode: -1 means a new entry, and any
 * other value is matched against address ids in the shared PrintSession list to prefill the form.
 * The region row opens a province, city and district wheel, and the choice is written back as a
 * comma-joined string; that same form is split again to seed the wheel when an address is edited.
 * Saving checks the fields in order and passes them to AddAddressViewModel, and deleting sends the
 * loaded id the same way. Both close the screen once the view model's LiveData delivers a non-null
 * result. initData must run before setListener, because the click handlers read addressBean and
 * need the picker to be initialised.
 */
package com.dornenor.camera.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.AddAddressBinding2;
import com.dornenor.camera.model.http.bean.AddressBaseBean;
import com.dornenor.camera.model.http.bean.BaseResp;
import com.dornenor.camera.ui.print.PrintSession;
import com.dornenor.camera.utils.AppUtils2;

public class AddAddressActivity extends BaseActivity<AddAddressBinding2, AddAddressViewModel> {

    /**
     * Initialised with this activity in initData and configured again on every region tap, so each
     * opening starts from the current seed names.
     */
    private CityPickerView mCityPickerView = new CityPickerView();
    public CityConfig.WheelType mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    private int visibleItems = 5;
    /**
     * Seed values for the wheel. In edit mode initData overwrites all three from the stored region
     * string, and it restores these same values when that string cannot be split into three parts.
     */
    private String defaultProvinceName = "北京";
    private String defaultCityName = "北京";
    private String defaultDistrict = "东城区";
    private boolean isProvinceCyclic = false;
    private boolean isCityCyclic = false;
    private boolean isDistrictCyclic = false;
    private boolean isShowBg = true;
    private boolean isShowGAT = true;

    /**
     * Holds the intent extra. -1 means add mode; any other value is treated as an address id, both
     * by the lookup in initData and by the update branch of the save handler.
     */
    private int position = -1;

    /**
     * Stays null in add mode. The delete and update paths read its id, and the delete title is
     * hidden when position is -1.
     */
    private AddressBaseBean.AddressBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig()
                .setTitle(getString(R.string.addr_add))
                .setNavButton(R.drawable.ic_back);
    }

    @Override
    public String getPageName() {
        return getString(R.string.addr_add);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        setListener();

    }

    private void initData() {
        position = getIntent().getIntExtra("open_activity_int", -1);
        if (position == -1) {
            getViewDataBinding().dividerView.setVisibility(View.GONE);
            getViewDataBinding().titleText.setVisibility(View.GONE);
        } else {
            // Scans the whole list without breaking, so if two entries shared an id the last one
            // would be kept; the list is the current value of the session's address LiveData.
            for (int i = 0; i < PrintSession.getInstance().getAddressLiveData().getValue().getAddress().size(); i++) {
                AddressBaseBean.AddressBean bean = PrintSession.getInstance().getAddressLiveData().getValue().getAddress().get(i);
                if (bean.getId() == position) {
                    addressBean = bean;
                }
            }
            // The fields are filled crosswise to their view names: phoneEdit carries the contact
            // name, addressEdit the mobile number and nameEdit the detail line. The save handler
            // reads them back the same way.
            getViewDataBinding().phoneEdit.setText(addressBean.getContact_name());
            getViewDataBinding().addressEdit.setText(addressBean.getContact_mobile());
            getViewDataBinding().regionText.setText(addressBean.getAddress_city());
            getViewDataBinding().dividerView.setVisibility(View.VISIBLE);
            getViewDataBinding().titleText.setVisibility(View.VISIBLE);

            Log.e("alex", "position " + position);
            Log.e("alex", "PrintFlow.getInstance().getDefaltAddressIndex() " + PrintSession.getInstance().getPhotoCount());
            // getPhotoCount holds the id of the default address as stored by the view model's list
            // loader, or -1 when none is flagged, so the switch starts on only for that address.
            if (position == PrintSession.getInstance().getPhotoCount()) {
                getViewDataBinding().defaultSwitch.setChecked(true);
            } else {
                getViewDataBinding().defaultSwitch.setChecked(false);
            }

            // The region is stored as "province,city,district", so a value such as "A,B,C" gives
            // one seed per part. A string with fewer than three comma-separated parts throws
            // ArrayIndexOutOfBoundsException, a null string throws NullPointerException, and both
            // fall into the catch below.
            try {
                String[] areas = addressBean.getAddress_city().split(",");
                defaultProvinceName = areas[0];
                defaultCityName = areas[1];
                defaultDistrict = areas[2];
            } catch (Exception e) {
                defaultProvinceName = "北京";
                defaultCityName = "北京";
                defaultDistrict = "东城区";
            }

            getViewDataBinding().nameEdit.setText(addressBean.getAddress_detail());
        }
        // Must come before any call to wheel(), which configures and shows this picker.
        mCityPickerView.init(this);
        mWheelType = CityConfig.WheelType.PRO_CITY_DIS;
    }

    /**
     * Builds the picker configuration from the seed fields on every call. A region picked earlier
     * is not reused as the starting point, because onSelected only writes regionText and never the
     * seeds.
     */
    private void wheel() {
        CityConfig.Builder builder = new CityConfig.Builder();
        builder.title("\u9009\u62e9\u57ce\u5e02");//标题
        builder.visibleItemsCount(visibleItems);  //可见项目数
        builder.province(defaultProvinceName);//默认省份
        builder.city(defaultCityName);//默认城市
        builder.district(defaultDistrict);
        builder.provinceCyclic(isProvinceCyclic);
        builder.cityCyclic(isCityCyclic);
        builder.districtCyclic(isDistrictCyclic);
        builder.setCityWheelType(mWheelType); //显示级别
        // Rows are drawn with R.layout.remark_item, and each name goes into the view with id
        // R.id.f_btn.
        builder.setCustomItemLayout(R.layout.remark_item); //显示布局
        builder.setCustomItemTextViewId(R.id.f_btn);
        builder.setShowGAT(isShowGAT);
        builder.titleTextColor("#000000");
        CityConfig cityConfig = builder.build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onCancel() {
                ToastUtils.showLongToast(AddAddressActivity.this, "已取消");
            }

            // 监听选择
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the chosen levels as "province,city," followed by the district, which is
                // the format initData splits. A null level is skipped, so a null district leaves a
                // trailing comma, as in "A,B,".
                StringBuilder sb = new StringBuilder();
                if (province != null) {
                    sb.append(province.getName() + ",");
                }

                if (city != null) {
                    sb.append(city.getName() + ",");
                }

                if (district != null) {
                    sb.append(district.getName());
                }

                getViewDataBinding().regionText.setText(sb.toString());

            }
        });
        mCityPickerView.showCityPicker();
    }

    public void setListener() {
        // The title text doubles as the delete action and is visible only in edit mode.
        getViewDataBinding().titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils2.isClickAllowed()) {
                    getViewDataBinding().progressBar.setVisibility(View.VISIBLE);
                    // The returned LiveData turns non-null only after the delete succeeds and the
                    // follow-up list reload also succeeds. Any failure posts null, which keeps the
                    // screen open and shows an error toast.
                    getViewModel().deleteAddress(addressBean.getId()).observe(AddAddressActivity.this, new Observer<BaseResp>() {
                        @Override
                        public void onChanged(BaseResp baseResp) {
                            getViewDataBinding().progressBar.setVisibility(View.GONE);
                            if (baseResp != null) {
                                ToastUtil.show(getResources().getString(R.string.addr_del_success));
                                finish();
                            } else {
                                ToastUtil.show(getResources().getString(R.string.addr_del_error));
                            }
                        }
                    });
                }
            }
        });

        getViewDataBinding().regionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard first so it does not cover the wheel picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//得到InputMethodManager的实例
                imm.hideSoftInputFromWindow(getViewDataBinding().regionText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                wheel();
            }
        });
        getViewDataBinding().saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored unless AppUtils2.isClickAllowed() returns true.
                if (AppUtils2.isClickAllowed()) {
                    String name = getViewDataBinding().phoneEdit.getText().toString();
                    String phone = getViewDataBinding().addressEdit.getText().toString();

                    String city = getViewDataBinding().regionText.getText().toString();
                    String detail = getViewDataBinding().nameEdit.getText().toString();
                    int isDefault = 0;
                    if (getViewDataBinding().defaultSwitch.isChecked()) {
                        isDefault = 1;
                    }

                    // Checks run in this order and stop at the first failure, each with its own
                    // toast: name, phone present, phone exactly 11 characters (a 10-character
                    // entry is rejected), region, then detail.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show(getResources().getString(R.string.addr_name_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.show(getResources().getString(R.string.addr_phone_tip));
                        return;
                    }
                    if (phone != null && phone.length() != 11) {
                        ToastUtil.show(getResources().getString(R.string.addr_phone_error_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(city)) {
                        ToastUtil.show(getResources().getString(R.string.addr_city_tip));
                        return;
                    }
                    if (TextUtils.isEmpty(detail)) {
                        ToastUtil.show(getResources().getString(R.string.addr_addr_tip));
                        return;
                    }

                    // Edit mode updates the loaded address by its own id; add mode creates a new
                    // address.
                    if (position != -1) {
                        getViewModel().updateAddress(name, phone, city, detail, isDefault, addressBean.getId()).observe(AddAddressActivity.this, new Observer<BaseResp>() {
                            @Override
                            public void onChanged(BaseResp baseResp) {
                                // Unlike the add branch, this branch also requires isSuccess() on
                                // the delivered value.
                                if (baseResp != null && baseResp.isSuccess()) {
                                    ToastUtil.show(getResources().getString(R.string.addr_save_success));
                                    finish();
                                } else {
                                    ToastUtil.show(getResources().getString(R.string.addr_save_error));
                                }
                            }
                        });
                    } else {
                        getViewModel().saveNewAddress(name, phone, city, detail, isDefault).observe(AddAddressActivity.this, new Observer<BaseResp>() {
                            @Override
                            public void onChanged(BaseResp baseResp) {
                                // Any non-null value counts as success here.
                                if (baseResp != null) {
                                    ToastUtil.show(getResources().getString(R.string.addr_save_success));
                                    finish();
                                } else {
                                    ToastUtil.show(getResources().getString(R.string.addr_save_error));
                                }
                            }
                        });
                    }

                }
            }
        });
    }

}
