/*
 * Shows the about screen. It supplies the layout, a page name from resources, and a toolbar with
 * that name and a back button. onCreate writes the app name with a fixed version suffix and
 * registers the activity as click listener on seven views. onClick acts only when
 * AppUtils2.isClickAllowed permits, and the tapped view decides what opens. Some views open a web
 * page through Router with a WebConfig title and URL; others send an analytics click event and
 * then have PrivacyInfoHelper open a privacy document. Every click, allowed or not, is then
 * reported to the SensorsData auto-tracking helper.
 */
package com.dornenor.camera.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dornenor.camera.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseViewModel;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.utils.WebConfig;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.databinding.ContentLayoutBinding;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.ServerUrls;
import com.dornenor.camera.utils.analytics.EventTracker;
import com.dornenor.camera.ui.utils.PrivacyInfoHelper;

/**
 * 关于页面
 */
public class AboutAppActivity extends BaseActivity<ContentLayoutBinding, BaseViewModel> implements View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_name_about);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getPageName()).setNavButton(R.mipmap.ic_nav_back_def);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {

        if(AppUtils2.isClickAllowed()){
            switch (view.getId()) {
                case R.id.countText:
                    // Opens the filing query page in the in-app web view, with its URL taken from
                    // ServerUrls.
                    Router.get().goActivity(getActivity(), WebViewActivity.class, new WebConfig("备案查询", ServerUrls.instance.getIcpUrl()));
                    break;
                case R.id.contentLayout:
                    EventTracker.trackClick("","关于我们","","","隐私政策摘要");
                    PrivacyInfoHelper.instance.openPrivacyPolicy(this);
                    break;
                case R.id.footerLayout:
                    EventTracker.trackClick("","关于我们","","","个人信息收集清单");
                    PrivacyInfoHelper.instance.openPersonalInfoList(this);
                    break;
                case R.id.leftLayout:
                    EventTracker.trackClick("","关于我们","","","第三方信息共享清单");
                    PrivacyInfoHelper.instance.openThirdPartyList(this);
                    break;
                case R.id.topLayout:
                    // Passing false to getPrivacyOrAgreementUrl selects the user agreement URL;
                    // the privacy branch below passes true.
                    Router.get().goActivity(getActivity(), WebViewActivity.class, new WebConfig("用户协议", PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(this,false)));
                    Log.w("devlog","用户协议= "+PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(this,false));
                    break;
                case R.id.cardLayout:
                    Router.get().goActivity(getActivity(), WebViewActivity.class, new WebConfig("隐私政策", PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(this,true)));
                    Log.w("devlog","隐私政策= "+PrivacyInfoHelper.instance.getPrivacyOrAgreementUrl(this,true));
                    break;
                default:
                    break;
            }
        }
        // This runs outside the isClickAllowed check, so throttled clicks are still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The version shown is fixed text appended to the resource string, not read from the
        // installed package.
        getViewDataBinding().titleText.setText(getString(R.string.about_app_name)+" V1.7.6.0");
        // The activity is the single listener for these views; onClick tells them apart by view
        // id.
        getViewDataBinding().topLayout.setOnClickListener(this);
        getViewDataBinding().cardLayout.setOnClickListener(this);
        getViewDataBinding().contentLayout.setOnClickListener(this);
        getViewDataBinding().footerLayout.setOnClickListener(this);
        getViewDataBinding().leftLayout.setOnClickListener(this);
        getViewDataBinding().rightLayout.setOnClickListener(this);
        getViewDataBinding().countText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
