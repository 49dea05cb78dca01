/*
 * Shows the photo in the background colour held by the shared EditStateManager, lets the user
 * switch colours, and starts either printing or the paid save flow. initData builds one radio
 * button per colour in the current size and loads the preview and bottom images with Glide.
 * onCheckedChanged turns the checked button into an index, and radioButtonChangePhoto then reloads
 * both images under the new entry key. The print button fills PrintSession's cart and opens
 * CartActivity, while save reuses a cached ABTestBean from Sp or asks the view model for one.
 * WeChat and Alipay results end in verifyPayResult: WeChat's when the activity resumes, and
 * Alipay's through AliPayHandler.
 */
package com.dornenor.camera.ui.preview;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.Constants;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.PreViewNewBinding;
import com.dornenor.camera.model.http.bean.ABTestBean;
import com.dornenor.camera.model.http.bean.AliPayResult;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.utils.AliPayUtil;
import com.dornenor.camera.model.http.utils.TimeStampUtil;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.PaymentCallback;
import com.dornenor.camera.ui.abtest.AbTestPayActivity;
import com.dornenor.camera.ui.abtest.AbTestPayBean;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.print.CartActivity;
import com.dornenor.camera.ui.print.PrintSession;
import com.dornenor.camera.ui.view.FlowRadioGroup;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Map;

/**
 * 效果预览界面
 */
public class PreViewNewActivity extends BaseActivity<PreViewNewBinding, PreViewNewViewModel> implements PaymentCallback, FlowRadioGroup.OnCheckedChangeListener {

    /**
     * Order from the latest pay request. Its order number is what onResume and AliPayHandler pass
     * to verifyPayResult.
     */
    private AppOrderResp mAppOrderResp;
    /**
     * Same singleton that initData and save also reach through getInstance(). It supplies the
     * size, the entry key and the four path maps.
     */
    private EditStateManager mEditor = EditStateManager.getInstance();
    /**
     * Set once in initData to true when the editor is dressing or keeping the original. It picks
     * the crop/backup maps in radioButtonChangePhoto and is copied into every cart item.
     */
    private Boolean isZZFW = true;//是否衣着美化
    /**
     * Index from 0 to 10 last chosen in onCheckedChanged. It stays 0 until a check change reaches
     * this activity.
     */
    private int currentPosition;//当前背景颜色选中位置
    /**
     * The order must match both the indexes in onCheckedChanged and the bgcolor list, because
     * button i shows colour i.
     */
    private final ArrayList<RadioButton> radioButtons = new ArrayList<>();

    /**
     * initView calls this after initData, so the setChecked made there happens before this
     * activity is registered as the group's listener.
     */
    protected void setListener() {
        getViewDataBinding().tagGroup.setOnCheckedChangeListener(this);
        getViewDataBinding().titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Ignores taps that AppUtils2 rejects, but the tracking call below the block still
                // runs for every click.
                if (AppUtils2.isClickAllowed()) {
                    EventTracker.trackClick("", "预览效果", "", "", "马上冲印");
                    // The print path sets this application flag to true, while save sets it to
                    // false.
                    CameraApplicationBase.getInstance().setInitialized(true);
                    // Clearing first leaves the cart holding only this photo: one item, or two
                    // when the size supports the recommendation.
                    PrintSession.getInstance().getCartItems().clear();
                    CartPrintItem cartPrintItem = new CartPrintItem();
                    cartPrintItem.setZZFW(isZZFW);
                    cartPrintItem.setIdSize(mEditor.getIdSize());
                    cartPrintItem.setCurrentBgColor(mEditor.getEntryKey());
                    cartPrintItem.setCurrentBgColorIndext(currentPosition);
                    cartPrintItem.setPdCount(mEditor.getPageIndex());
                    cartPrintItem.setImages(mEditor.getPrimaryPaths());
                    cartPrintItem.setComposeImages(mEditor.getSecondaryPaths());
                    cartPrintItem.setDressingImages(mEditor.getCropPaths());
                    cartPrintItem.setDressingComposeImages(mEditor.getBackupPaths());
                    PrintSession.getInstance().getCartItems().add(cartPrintItem);
                    // Scans zntjTitle for the current size title. The first match adds one item
                    // flagged ZNTJ in a contrasting colour, and the break stops at most one extra
                    // item from being added.
                    for (int i = 0; i < Constants.zntjTitle.length; i++) {
                        if (TextUtils.equals(Constants.zntjTitle[i], mEditor.getIdSize().getTitle())) { //当前尺寸再支持智能推荐 就加载智能推荐的尺寸
                            CartPrintItem cartPrintItem2 = new CartPrintItem();
                            cartPrintItem2.setZNTJ(true);
                            cartPrintItem2.setZZFW(isZZFW);
                            cartPrintItem2.setIdSize(mEditor.getIdSize());
                            // Example: key "蓝" makes the extra item "红". Any other key, "白" or "红"
                            // included, makes it "蓝".
                            if (TextUtils.equals(mEditor.getEntryKey(), "蓝")) {
                                cartPrintItem2.setCurrentBgColor("红");
                            } else {
                                cartPrintItem2.setCurrentBgColor("蓝");
                            }
                            // The extra item shares the first item's colour index and the same
                            // four path maps; only the colour name and the ZNTJ flag differ.
                            cartPrintItem2.setCurrentBgColorIndext(currentPosition);
                            cartPrintItem2.setPdCount(mEditor.getPageIndex());
                            cartPrintItem2.setImages(mEditor.getPrimaryPaths());
                            cartPrintItem2.setComposeImages(mEditor.getSecondaryPaths());
                            cartPrintItem2.setDressingImages(mEditor.getCropPaths());
                            cartPrintItem2.setDressingComposeImages(mEditor.getBackupPaths());
                            PrintSession.getInstance().getCartItems().add(cartPrintItem2);
                            break;
                        }
                    }
                    Router.get().goActivity(getActivity(), CartActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * Requires EditStateManager to be ready, which onCreate checks before calling initView.
     */
    private void initData() {
        radioButtons.add(getViewDataBinding().radioAll);
        radioButtons.add(getViewDataBinding().radioLandscape);
        radioButtons.add(getViewDataBinding().radioSquare);
        radioButtons.add(getViewDataBinding().radioWide);
        radioButtons.add(getViewDataBinding().radioFour);
        radioButtons.add(getViewDataBinding().radioSix);
        radioButtons.add(getViewDataBinding().radioVintage);
        radioButtons.add(getViewDataBinding().radioMono);
        radioButtons.add(getViewDataBinding().radioOriginal);
        radioButtons.add(getViewDataBinding().radioDay);
        radioButtons.add(getViewDataBinding().radioNight);
        // Only the first bgcolor().size() buttons are made visible. Example: three colours show
        // radioAll, radioLandscape and radioSquare, and the rest keep their layout visibility.
        for (int i = 0; i < EditStateManager.getInstance().getIdSize().getBgcolor().size(); i++) {
            radioButtons.get(i).setVisibility(View.VISIBLE);
            // Checks the button whose colour equals the entry key. If no colour matches, no button
            // is checked.
            if (TextUtils.equals(EditStateManager.getInstance().getEntryKey(), EditStateManager.getInstance().getIdSize().getBgcolor().get(i))) {
                radioButtons.get(i).setChecked(true);
            }
            // Each colour name picks a drawable, and red, navy and dark green also get white text.
            // A name missing from the cases keeps the layout's background.
            switch (EditStateManager.getInstance().getIdSize().getBgcolor().get(i)) {
                case "白":
                    radioButtons.get(i).setBackgroundResource(R.drawable.preview_bg_white);
                    break;
                case "蓝":
                    radioButtons.get(i).setBackgroundResource(R.drawable.preview_bg_blue);
                    break;
                case "红":
                    // Red uses a separate drawable only when the size title equals the
                    // marry_certificate_title string.
                    if (TextUtils.equals(EditStateManager.getInstance().getIdSize().getTitle(), getString(R.string.marry_certificate_title))) {
                        radioButtons.get(i).setBackgroundResource(R.drawable.preview_bg_red_marry);
                    } else {
                        radioButtons.get(i).setBackgroundResource(R.drawable.preview_bg_red);
                    }
                    radioButtons.get(i).setTextColor(Color.WHITE);
                    break;
                case "蓝色渐变":
                case "渐变蓝":
                    radioButtons.get(i).setBackgroundResource(R.drawable.preview_bg_blue_gradient);
                    break;
                case "红色渐变":
                    radioButtons.get(i).setBackgroundResource(R.drawable.preview_bg_red_gradient);
                    break;
                case "藏青":
                    radioButtons.get(i).setBackgroundResource(R.drawable.bg_color_navy);
                    radioButtons.get(i).setTextColor(Color.WHITE);
                    break;
                case "墨绿":
                    radioButtons.get(i).setBackgroundResource(R.drawable.bg_color_dark_green);
                    radioButtons.get(i).setTextColor(Color.WHITE);
                    break;
                case "雾霾蓝":
                    radioButtons.get(i).setBackgroundResource(R.drawable.bg_color_haze_blue);
                    break;
                case "香槟色":
                    radioButtons.get(i).setBackgroundResource(R.drawable.bg_color_champagne);
                    break;
                case "朱红":
                    radioButtons.get(i).setBackgroundResource(R.drawable.bg_color_vermilion);
                    break;
            }
        }
        // Computed once here and never updated afterwards, although radioButtonChangePhoto
        // re-reads the same editor flags for beautifulPath.
        isZZFW = EditStateManager.getInstance().isDressing() || EditStateManager.getInstance().isKeepOriginal();
        String picPath;
        String bottomPath;
        String beautifulPath;
        // Dressing or keep-original shows the crop and backup images and also uses the crop image
        // as beautifulPath. Otherwise the primary and secondary images are shown and beautifulPath
        // is empty.
        if (mEditor.isDressing() || mEditor.isKeepOriginal()) {
            picPath = mEditor.getCropPaths().get(mEditor.getEntryKey());
            bottomPath = mEditor.getBackupPaths().get(mEditor.getEntryKey());
            beautifulPath = mEditor.getCropPaths().get(mEditor.getEntryKey());
        } else {
            picPath = mEditor.getPrimaryPaths().get(mEditor.getEntryKey());
            bottomPath = mEditor.getSecondaryPaths().get(mEditor.getEntryKey());
            beautifulPath = "";
        }
        // These fields feed AbTestPayBean in the observer below and in save. nobeautifulPath is
        // always the primary path for the current key.
        this.beautifulPath = beautifulPath;
        this.nobeautifulPath = mEditor.getPrimaryPaths().get(mEditor.getEntryKey());
        Glide.with(getViewDataBinding().previewImage).load(picPath).into(getViewDataBinding().previewImage);
        Glide.with(getViewDataBinding().bottomImage).load(bottomPath).into(getViewDataBinding().bottomImage);
        // Fires when ABTest posts a result. A bean with a non-empty url is cached as JSON under
        // "abTestBean" for save to reuse, then the pay activity opens. A null bean or empty url
        // shows the failure toast.
        getViewModel().abTestBeanMutableLiveData.observe(this, new Observer<ABTestBean>() {
            @Override
            public void onChanged(ABTestBean abTestBean) {
                if (abTestBean != null && !TextUtils.isEmpty(abTestBean.getUrl())) {
                    Gson gson = new Gson();
                    Sp.putString("abTestBean", gson.toJson(abTestBean));
                    AbTestPayBean abTestPayBean = new AbTestPayBean();
                    abTestPayBean.setBeautifulPath(PreViewNewActivity.this.beautifulPath);
                    abTestPayBean.setNoBeautifulPath(nobeautifulPath);
                    abTestPayBean.setCurrentBgColor(mEditor.getEntryKey());
                    abTestPayBean.setIdSize(EditStateManager.getInstance().getIdSize());
                    Router.get().goActivity(getActivity(), AbTestPayActivity.class, abTestPayBean);
                } else {
                    ToastUtil.show(getResources().getString(R.string.get_data_failed));
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * handleMessage runs on that thread's looper.
     */
    private AliPayHandler mAliHandler = new AliPayHandler();

    private String beautifulPath;
    private String nobeautifulPath;

    /**
     * Checked in onResume: when true, the flag is cleared and the order in mAppOrderResp is
     * verified once.
     */
    public boolean isWechatPay = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isWechatPay) {
            // Clearing the flag before verifying keeps later resumes from verifying the same order
            // again.
            isWechatPay = false;
            getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
        }
    }

    @Override
    public void requestWeChatPay(AppOrderResp orderResp) {
        // The pay method is recorded before the install check. If the check fails, loading and the
        // touch lock are released and a toast is shown instead.
        getViewModel().setPayMethod(100);
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), orderResp)) {
            // Stored only when the request is actually sent, so onResume verifies this order.
            mAppOrderResp = orderResp;
            WeChatPayUtil.requestWeChatPay(getActivity(), orderResp);
        } else {
            getViewModel().setLoadingAndTouchable(false);
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
    }

    @Override
    public void requestAliPay(AppOrderResp orderResp) {
        // Returns before the pay method or the order is recorded.
        if (!WeChatPayUtil.isAlipayInstalled(this)) {
            ToastUtil.show("支付宝未安装或支付版本不支持!");
            getViewModel().setLoadingAndTouchable(false);
            return;
        }

        getViewModel().setPayMethod(101);
        mAppOrderResp = orderResp;

        // The Alipay request runs on a new thread. Its result map is posted with what = 0 to
        // mAliHandler, so it is handled back on the handler's looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AliPayUtil aliPayUtil = new AliPayUtil();
                Map<String, String> request = aliPayUtil.requestAliPay(getActivity(), orderResp);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = request;
                mAliHandler.sendMessage(msg);
            }
        }).start();
    }

    public void change() {

    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_new;
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_name_preview);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle("").setNavButton(R.mipmap.ic_nav_back_def);
    }

    /**
     * If the editor state is not ready, finish() runs and the early return skips initView, so no
     * view code reads the editor state.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.trackView("预览效果", "");
        if (!EditStateManager.getInstance().isReady()) {
            finish();
            return;
        }
        initView();
    }

    private void initTitle() {
        setToolBarTitle(EditStateManager.getInstance().getIdSize().getTitle().concat(" - 预览效果"));
    }

    /**
     * Order matters: the title and data need the editor state, and listeners are attached last,
     * after the initial button checks.
     */
    private void initView() {
        initTitle();
        initData();
        initViewModel();
        setListener();
    }

    /**
     * setNavigator(this) lets the view model's bound save command call back into save().
     */
    private void initViewModel() {
        getViewModel().init(this);
        getmTitle().setSelected(true);
        getViewModel().single.setValue(false);
        getViewModel().setNavigator(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void pay() {
    }

    @Override
    public void saveAll() {

    }

    /**
     * Uses the cached ABTestBean while its timetamp is not before the server time, and otherwise
     * asks the view model to fetch a new one.
     */
    @Override
    public void save() {
        EventTracker.trackClick("", "预览效果", "", "", "保存电子照");
        CameraApplicationBase.getInstance().setInitialized(false);
        String abTestBeanStr = Sp.getString("abTestBean");
        // A missing or empty cache triggers a fetch, and the observer in initData then completes
        // the flow.
        if (abTestBeanStr == null || TextUtils.isEmpty(abTestBeanStr)) {
            getViewModel().ABTest();
            return;
        }
        Gson gson = new Gson();
        ABTestBean abTestBean = gson.fromJson(abTestBeanStr, ABTestBean.class);
        // Example: stored timetamp 1000 and server time 1200 give -200, which is below 0, so it
        // refetches. Equal values count as still valid.
        if (abTestBean.getAb_test_type_data().getTimetamp() - TimeStampUtil.getServiceTime() < 0) {
            getViewModel().ABTest();
            return;
        }
        if (!TextUtils.isEmpty(abTestBean.getUrl())) {
            Gson gsonPut = new Gson();
            Sp.putString("abTestBean", gsonPut.toJson(abTestBean));
            AbTestPayBean abTestPayBean = new AbTestPayBean();
            abTestPayBean.setBeautifulPath(beautifulPath);
            abTestPayBean.setNoBeautifulPath(nobeautifulPath);
            abTestPayBean.setCurrentBgColor(mEditor.getEntryKey());
            abTestPayBean.setIdSize(EditStateManager.getInstance().getIdSize());
            Router.get().goActivity(getActivity(), AbTestPayActivity.class, abTestPayBean);
        } else {
            ToastUtil.show(getResources().getString(R.string.get_data_failed));
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks touches on the whole window, and clearing it restores them.
     */
    @Override
    public void setCanTouchable(boolean canTouchable) {
        if (canTouchable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the editor to delete old files in the background once this screen is destroyed.
        EditStateManager.getInstance().deleteOldFilesAsync();
    }

    /**
     * Both failure endings stop loading, unlock touches and show a toast. They are reached only
     * from AliPayHandler.
     */
    private void onPayCancel() {
        getViewModel().setIsLoading(false);
        setCanTouchable(true);
        ToastUtil.show("取消支付");
    }

    private void onPayFailed() {
        getViewModel().setIsLoading(false);
        setCanTouchable(true);
        ToastUtil.show("支付失败");
    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    /**
     * Maps the button id to its index in the bgcolor list. An id not in the switch returns with no
     * change.
     */
    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
        int process = 0;
        switch (checkedId) {
            case R.id.radioAll:
                process = 0;
                break;
            case R.id.radioLandscape:
                process = 1;
                break;
            case R.id.radioSquare:
                process = 2;
                break;
            case R.id.radioWide:
                process = 3;
                break;
            case R.id.radioFour:
                process = 4;
                break;
            case R.id.radioSix:
                process = 5;
                break;
            case R.id.radioVintage:
                process = 6;
                break;
            case R.id.radioMono:
                process = 7;
                break;
            case R.id.radioOriginal:
                process = 8;
                break;
            case R.id.radioDay:
                process = 9;
                break;
            case R.id.radioNight:
                process = 10;
                break;
            default:
                return;
        }
        radioButtonChangePhoto(process);
        // Updated after the images are reloaded, so cart items record the last colour chosen.
        currentPosition = process;
    }

    /**
     * Sets the entry key first, because every path lookup below is keyed by it. Example: bgcolor
     * ["白","蓝","红"] with process 2 sets the key to "红" and loads the red images.
     */
    public void radioButtonChangePhoto(int process) {
        mEditor.setEntryKey(mEditor.getIdSize().getBgcolor().get(process));
        String picPath;
        String bottomPath;
        // The shown images follow isZZFW from initData, while beautifulPath re-reads the editor
        // flags directly.
        if (!isZZFW) {
            picPath = mEditor.getPrimaryPaths().get(mEditor.getEntryKey());
            bottomPath = mEditor.getSecondaryPaths().get(mEditor.getEntryKey());
        } else {
            picPath = mEditor.getCropPaths().get(mEditor.getEntryKey());
            bottomPath = mEditor.getBackupPaths().get(mEditor.getEntryKey());
        }
        String beautifulPath;
        if (mEditor.isDressing() || mEditor.isKeepOriginal()) {
            beautifulPath = mEditor.getCropPaths().get(mEditor.getEntryKey());
        } else {
            beautifulPath = "";
        }
        this.beautifulPath = beautifulPath;
        this.nobeautifulPath = mEditor.getPrimaryPaths().get(mEditor.getEntryKey());
        Glide.with(getViewDataBinding().previewImage).load(picPath).into(getViewDataBinding().previewImage);
        Glide.with(getViewDataBinding().bottomImage).load(bottomPath).into(getViewDataBinding().bottomImage);

    }

    /**
     * Turns the result map from the Alipay thread into a verification, cancel or failure step.
     */
    @SuppressLint("HandlerLeak")
    private class AliPayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // Status "9000" sends the order to verifyPayResult, and "6001" is treated as a cancel.
            // Any other status, null included, is treated as a failure.
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            } else if (TextUtils.equals(resultStatus, "6001")) {
                onPayCancel();
            } else {
                onPayFailed();
            }
        }
    }

}
