/*
 * Runs the checkout screen for saving an ID-style electronic photo: it previews the edited image,
 * lets the user toggle paid add-ons (dressing/beauty version, multiple background colors, a
 * compression option with a step value) and pick a file format, and recomputes the total with
 * BigDecimal. onCreate registers LiveData and RxBus observers first, then click listeners, then
 * loads intent data and requests prices and member limits, and finally sets initial checkbox
 * states, which fire the listeners. The main button copies the choices into the shared
 * EditStateManager singleton via getSaveConfig, then either takes the member path (vipPay) or asks
 * the view model for a WeChat or Alipay order. The view model calls back through requestWeChatPay
 * or requestAliPay, and the outcome returns through RxBus, the Alipay handler or the verification
 * in onResume. A success starts the background save task, whose callback decides the next screen.
 */
package com.dornenor.camera.ui.abtest;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.rxbus.RxBus;
import com.bumptech.glide.Glide;
import com.solnero.sensors.bean.HdPaidPlatform;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.BaseDialogFragment;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.utils.ImageLoader;
import com.dornenor.camera.base.utils.MyLog;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.FlowFormBinding;
import com.dornenor.camera.databinding.TwoLabelBinding;
import com.dornenor.camera.model.http.bean.AliPayResult;
import com.dornenor.camera.model.http.bean.AppOrderResp;
import com.dornenor.camera.model.http.bean.MemprofileResp;
import com.dornenor.camera.model.http.bean.WeChatResult;
import com.dornenor.camera.model.http.utils.AliPayUtil;
import com.dornenor.camera.model.http.utils.WeChatPayUtil;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.EPhotoDetailActivity;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.PaymentCallback;
import com.dornenor.camera.ui.album.AlbumActivity;
import com.dornenor.camera.ui.dialog.AlertDialog;
import com.dornenor.camera.ui.dialog.AnimatedDialogFragment;
import com.dornenor.camera.ui.dialog.TwoButtonDialog;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.print.CartActivity;
import com.dornenor.camera.ui.print.PrintSession;
import com.dornenor.camera.ui.utils.ImageDpiReader;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.NumberFormatUtils;
import com.dornenor.camera.utils.analytics.EventTracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the PaymentCallback navigator of its view model (set in onCreate), so the view model can
 * hand back created orders and toggle the touch lock through setCanTouchable.
 */
public class AbTestPayActivity extends BaseActivity<FlowFormBinding, ABTestViewModel> implements PaymentCallback {
    /**
     * Base price shown in the info list and added to every total; replaced by the first entry of
     * the server price list when mPriceList arrives.
     */
    private BigDecimal mBasalPrice = new BigDecimal("4.88");
    /**
     * Add-on prices are kept as decimal strings so setPrice can build exact BigDecimals from them;
     * they are replaced by the second and third server price entries.
     */
    private String beautyDressPrice = "2";
    private String multiBgPrice = "2";
    /**
     * Amount shown per checked add-on in the preferential label; with both add-on boxes checked
     * the label shows 4 + 4 = 8. It never enters the payable total.
     */
    private int discountsPrice = 4;
    /**
     * Result of the latest setPrice call; it is the amount sent with pay, stored in countPrice and
     * used in tracking, so setPrice must have run after any option change before paying.
     */
    private float mTotalPrice = 0;
    /**
     * Coupon value picked in the leave dialog; 0 until then, and only deducted when the pre-coupon
     * total exceeds 10.
     */
    private int mLeavePrice;
    private ImageAdapter mBgAdapter;
    /**
     * Created together with the activity on the main thread, so messages posted from the Alipay
     * worker thread are handled there.
     */
    private final AliPayHandler mAliHandler = new AliPayHandler();

    /**
     * Cached reference to the EditStateManager singleton; most methods call getInstance() directly
     * instead, which returns the same object.
     */
    private EditStateManager mEditor = EditStateManager.getInstance();

    /**
     * Read from the launching intent in initData; supplies the beauty and non-beauty image paths
     * and the current background color.
     */
    private AbTestPayBean mPayBean;
    /**
     * Last order returned by the view model; onResume, the Alipay handler, trackPayment and the
     * failure and cancel paths read its order number.
     */
    private AppOrderResp mAppOrderResp;
    /**
     * Defaults to WeChat, so onResume attempts verification even before any order exists; onPay
     * overwrites it with the chosen platform.
     */
    private HdPaidPlatform mMethod = HdPaidPlatform.WeChatPay; // 默认微信支付
    /**
     * Set to false once the leave dialog has been shown.
     */
    private boolean isFirstReturn = true;
    /**
     * First value returned by ImageDpiReader for the previewed image; compared against 300 when
     * PNG is chosen.
     */
    private int mImgDpi;

    /**
     * Wires the option checkboxes, the format radio buttons and the pay button; they must be
     * attached before initView sets initial states, because those setChecked calls are what
     * trigger price and visibility updates.
     */
    private void initListener() {

        // The compression option only toggles the panel holding the step input; its value is read
        // later by getSaveConfig and by the member-path check.
        getViewDataBinding().checkBoxSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventTracker.trackClick("", "保存电子照", "", "", "是否压缩");
                }
                getViewDataBinding().layoutTop.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        getViewDataBinding().checkBoxFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Price is refreshed before the guard below, so even a rejected check is priced
                // first; the dismiss listener reprices again after the box was forced off.
                setPrice();
                // The dressing add-on needs an already dressed or original-kept image; without one
                // the box is reset and a dialog offers to close this screen and open the editor.
                if (!EditStateManager.getInstance().isKeepOriginal() && !EditStateManager.getInstance().isDressing()) {
                    buttonView.setChecked(false);
                    AlertDialog.Builder builder = new AlertDialog.Builder();
                    builder.setTitle("是否去换装?");
                    builder.setSecondText("去换装");
                    builder.setSecondTextColor(getResources().getColor(R.color.ink_blue));
                    builder.setSecondListener(new AlertDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(View view) {
                            finish();
                            Router.get().goActivity(getActivity(), EditActivity2.class);
                        }
                    });
                    BaseDialogFragment dialog = builder.build();
                    dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
                        @Override
                        public void onDismiss() {
                            setPrice();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    // Rebuilds the background grid so every color of the ID size shows the variant
                    // matching the box: crop paths when checked, primary paths when unchecked,
                    // both maps looked up by color.
                    mBgAdapter.clear();
                    if (isChecked) {
                        EventTracker.trackClick("", "保存电子照", "", "", "美颜和换装");
                        ImageLoader.load(getViewDataBinding().imageLeft, mPayBean.getBeautifulPath());
                        for (int i = 0; i < EditStateManager.getInstance().getIdSize().getBgcolor().size(); i++) {
                            mBgAdapter.add(EditStateManager.getInstance().getCropPaths().get(EditStateManager.getInstance().getIdSize().getBgcolor().get(i)));
                        }
                    } else {
                        ImageLoader.load(getViewDataBinding().imageLeft, mPayBean.getNoBeautifulPath());
                        for (int i = 0; i < EditStateManager.getInstance().getIdSize().getBgcolor().size(); i++) {
                            mBgAdapter.add(EditStateManager.getInstance().getPrimaryPaths().get(EditStateManager.getInstance().getIdSize().getBgcolor().get(i)));
                        }
                    }
                }
            }
        });
        // The multi-background add-on shows the color grid and reprices; getSaveConfig stores its
        // inverse as the syncing flag.
        getViewDataBinding().checkBoxThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventTracker.trackClick("", "保存电子照", "", "", "多底色套餐");
                }
                getViewDataBinding().listFirst.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                setPrice();
            }
        });
        // Members save for free; others go to onPay, but only when AppUtils2.isClickAllowed
        // returns true.
        getViewDataBinding().titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginManager.INSTANCE.isVip()) {
                    MyLog.e("isChecked = " + getViewDataBinding().checkBoxSecond.isChecked());
                    // With compression enabled, members must enter a step of at least 10; an empty
                    // field or a value like 9 shows a toast and stops before anything is saved.
                    if (getViewDataBinding().checkBoxSecond.isChecked()) {
                        if (TextUtils.isEmpty(getViewDataBinding().inputEdit.getText())) {
                            ToastUtil.show(getString(R.string.input_step_fail3));
                            return;
                        } else if (Integer.valueOf(getViewDataBinding().inputEdit.getText().toString()) < 10) {
                            ToastUtil.show(getString(R.string.input_step_fail2));
                            return;
                        }
                    }
                    EventTracker.trackClick("", "保存电子照", "", "", "免费保存到相册");
                    // Options must be copied into EditStateManager before vipPay, since the later
                    // save task reads them from there.
                    getSaveConfig();
                    getViewModel().vipPay();
                } else if (AppUtils2.isClickAllowed()) {
                    onPay();
                }
            }
        });
        getViewDataBinding().radioFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventTracker.trackClick("", "保存电子照", "", "", "PNG");
                    // Choosing PNG on an image above 300 DPI asks for confirmation; a 600 DPI
                    // image shows the warning, while a 300 DPI one switches silently.
                    if (mImgDpi != 0 && mImgDpi > 300) {
                        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(AbTestPayActivity.this);
                        dialogBuilder.setMessage("PNG格式不支持" + mImgDpi + "DPI，确认切换成PNG吗？");
                        dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancelling checks the other format button, which unchecks PNG
                                // within the radio group.
                                getViewDataBinding().radioThird.setChecked(true);
                            }
                        });
                        dialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The dialog cannot be dismissed without a choice; confirming
                                // leaves PNG selected.
                                getViewDataBinding().radioFirst.setChecked(true);
                            }
                        });
                        dialogBuilder.setCancelable(false);
                        final androidx.appcompat.app.AlertDialog mAlertDialog = dialogBuilder.create();
                        mAlertDialog.show();
                    }
                } else {
                    EventTracker.trackClick("", "保存电子照", "", "", "JPG/JPEG");
                }

            }
        });

        // Only restyles the two format buttons: the selected one becomes bold with the dark text
        // color and the other returns to the default typeface.
        getViewDataBinding().radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioFirst:
                        getViewDataBinding().radioFirst.setTextColor(getResources().getColor(R.color.color_222222));
                        getViewDataBinding().radioFirst.setTypeface(Typeface.DEFAULT_BOLD);
                        getViewDataBinding().radioThird.setTypeface(Typeface.DEFAULT);

                        break;
                    case R.id.radioThird:
                        getViewDataBinding().radioThird.setTextColor(getResources().getColor(R.color.color_222222));
                        getViewDataBinding().radioThird.setTypeface(Typeface.DEFAULT_BOLD);
                        getViewDataBinding().radioFirst.setTypeface(Typeface.DEFAULT);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Copies the current screen choices into the shared EditStateManager, which the pay call and
     * the save task read afterwards, and stores the current total in the view model's countPrice.
     */
    private void getSaveConfig() {
        getViewModel().countPrice.setValue(mTotalPrice);
        // Auto-save is taken from radioThird, the button the PNG dialog falls back to on cancel.
        EditStateManager.getInstance().setAutoSave(getViewDataBinding().radioThird.isChecked());
        EditStateManager.getInstance().setEditing(getViewDataBinding().checkBoxSecond.isChecked());
        try {
            MyLog.e("isChecked = " + getViewDataBinding().checkBoxSecond.isChecked());
            // An empty step field becomes 0; a non-numeric value throws inside the try, so
            // setTaskStep is skipped and the step keeps its previous value.
            int step = !TextUtils.isEmpty(getViewDataBinding().inputEdit.getText().toString().trim()) ? Integer.parseInt(getViewDataBinding().inputEdit.getText().toString().trim()) : 0;
            EditStateManager.getInstance().setTaskStep(step);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EditStateManager.getInstance().setLocked(getViewDataBinding().checkBoxFirst.isChecked());
        // Syncing is the inverse of the multi-background add-on; onPay and getSaveMode both branch
        // on it.
        EditStateManager.getInstance().setSyncing(!getViewDataBinding().checkBoxThird.isChecked());
    }

    /**
     * Must run before initView, which reads mPayBean when building the info list.
     */
    private void initData() {
        mPayBean = Router.get().getParcelableExtra(this);
        // The preview pair follows the editor state: dressed or original-kept images use the
        // beauty path and backup map, otherwise the non-beauty path and secondary map, both maps
        // looked up by the current entry key.
        if (EditStateManager.getInstance().isDressing() || EditStateManager.getInstance().isKeepOriginal()) {
            Glide.with(getViewDataBinding().imageLeft).load(mPayBean.getBeautifulPath()).into(getViewDataBinding().imageLeft);

            Glide.with(getViewDataBinding().imageRight).load(mEditor.getBackupPaths().get(mEditor.getEntryKey())).into(getViewDataBinding().imageRight);
            mImgDpi = ImageDpiReader.getImageDpi(mPayBean.getBeautifulPath())[0];
        } else {
            Glide.with(getViewDataBinding().imageLeft).load(mPayBean.getNoBeautifulPath()).into(getViewDataBinding().imageLeft);
            Glide.with(getViewDataBinding().imageRight).load(mEditor.getSecondaryPaths().get(mEditor.getEntryKey())).into(getViewDataBinding().imageRight);
            mImgDpi = ImageDpiReader.getImageDpi(mPayBean.getNoBeautifulPath())[0];
        }
        setVipView();
        // Both requests answer asynchronously through mVipLimitBean and mPriceList, whose
        // observers were registered earlier in onCreate.
        getViewModel().getMemberProfile();
        getViewModel().getPackagePrice();

    }

    /**
     * Builds a fresh adapter on each call, so calling it again after the prices arrive replaces
     * the rows with the updated base price.
     */
    private void initMsgList() {
        getViewDataBinding().listSecond.setLayoutManager(new LinearLayoutManager(this));
        BaseBindingAdapter<PayChoiceItem, TwoLabelBinding> adapter = new PayChoiceAdapter();
        getViewDataBinding().listSecond.setAdapter(adapter);
        List<PayChoiceItem> item = new ArrayList();
        item.add(new PayChoiceItem(getString(R.string.pay_item_name), EditStateManager.getInstance().getIdSize().getTitle()));
        item.add(new PayChoiceItem(getString(R.string.pay_item_pixel), EditStateManager.getInstance().getIdSize().getPixel()));
        item.add(new PayChoiceItem(getString(R.string.pay_item_desc), EditStateManager.getInstance().getIdSize().getSize()));
        item.add(new PayChoiceItem(getString(R.string.choice_color), mPayBean.getCurrentBgColor()));
        item.add(new PayChoiceItem(getString(R.string.base_price), "￥" + mBasalPrice.toString()));
        adapter.setData(item);
    }

    /**
     * Six-column grid with one cell per background color of the current ID size, using the same
     * dressed/undressed choice as initData.
     */
    private void initMultiBgList() {
        getViewDataBinding().listFirst.setLayoutManager(new GridLayoutManager(this, 6));

        mBgAdapter = new ImageAdapter(this);
        getViewDataBinding().listFirst.setAdapter(mBgAdapter);

        List<String> bgColors = EditStateManager.getInstance().getIdSize().getBgcolor();
        for (int i = 0; i < bgColors.size(); i++) {
            if (EditStateManager.getInstance().isDressing() || EditStateManager.getInstance().isKeepOriginal()) {
                mBgAdapter.add(EditStateManager.getInstance().getCropPaths().get(bgColors.get(i)));
            } else {
                mBgAdapter.add(EditStateManager.getInstance().getPrimaryPaths().get(bgColors.get(i)));
            }
        }
    }

    /**
     * Registers observers for user state, prices, pay results, member limits and the saved-order
     * number, plus an RxBus subscription for WeChat results that onDestroy removes.
     */
    private void initObserve() {
        LoginManager.INSTANCE.getUserLiveData2().observe(this, it -> {
            setVipView();
        });

        getViewModel().mPriceList.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // The list is expected to hold at least three entries in the order base price,
                // dressing price, multi-background price.
                mBasalPrice = new BigDecimal(list.get(0));
                beautyDressPrice = list.get(1);
                multiBgPrice = list.get(2);
                initMsgList();
                setPrice();
            }
        });
        // 订单支付
        getViewModel().payErrorCode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only -1 and 1 are handled; any other code leaves the screen unchanged.
                switch (integer) {
                    case -1:
                        onPayFailed();
                        break;
                    case 1:
                        onPaySuccess();
                        break;
                }
            }
        });
        getViewModel().mVipLimitBean.observe(this, new Observer<MemprofileResp.VipLimitBean>() {
            @Override
            public void onChanged(MemprofileResp.VipLimitBean limitBean) {
                setVipView();
                // 我们会员免费次数不够时，需要展示一个提示：
                if (limitBean.getUse_times() >= limitBean.getMax_times()) {
                    // Shown once the member has used up the free saves; nothing here hides it
                    // again.
                    getViewDataBinding().labelTenth.setVisibility(View.VISIBLE);
                    getViewDataBinding().labelTenth.setText(String.format(getString(R.string.camera_limit_title), limitBean.getDate_interval(), limitBean.getMax_times()));
                }
            }
        });

        getViewModel().lastSaveEphotoOrderno.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String orderNo) {
                // An order number here starts saving for that order; savePhotos registers its
                // result callback before starting the task.
                savePhotos(orderNo);
            }
        });
        RxBus.getDefault().subscribe(this, new RxBus.Callback<WeChatResult>() {
            @Override
            public void onEvent(WeChatResult payResp) {
                // Events of any other type are ignored.
                if (payResp.getType() != 5) {
                    return;
                }
                // Only failure (-1) and cancel (-2) are handled here; any other code does nothing,
                // and the WeChat result is instead checked by verifyPayResult in onResume when the
                // user returns.
                switch (payResp.getErrCode()) {
                    case -1:
                        onPayFailed();
                        break;
                    case -2:
                        onPayCancel();
                        break;
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * The adapter from initMultiBgList must exist before checkBoxFirst is set, since its listener
     * clears and refills that adapter.
     */
    private void initView() {
        initMsgList();
        initMultiBgList();
        setPrice();
        // Checking the boxes here fires the listeners from initListener; checkBoxThird becoming
        // checked shows the grid and reprices with the multi-background price.
        getViewDataBinding().radioFirst.setChecked(true);
        getViewDataBinding().checkBoxThird.setChecked(true);
        // Checked only when a dressed or original-kept image exists; otherwise it stays unchecked.
        getViewDataBinding().checkBoxFirst.setChecked(EditStateManager.getInstance().isKeepOriginal() || EditStateManager.getInstance().isDressing());
        getViewDataBinding().flowRadioGroup.check(R.id.flow_state_wechat);
        getViewDataBinding().labelFifth.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        getViewDataBinding().labelSixth.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ab_test_pay;
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setTitle(getString(R.string.pay)).setNavButton(R.mipmap.ic_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.trackView("保存电子照", "");
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getViewModel().setNavigator(this);
        getViewModel().init(this);
        // Order matters: observers exist before initData fires the requests, and listeners exist
        // before initView sets initial states.
        initObserve();

        initListener();

        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setVipView();

        // After a login that set isAutoLogin, a non-member is sent straight into payment once; the
        // flag is cleared so later resumes do not repeat it.
        if (LoginManager.INSTANCE.isLogin2() && isAutoLogin) {
            if (!LoginManager.INSTANCE.isVip()) {
                onPay();
            }
            isAutoLogin = false;
        }

        // Returning from WeChat triggers a server check of the order; before any order exists
        // mAppOrderResp is null, so the call throws and the catch only prints the stack trace.
        if (mMethod == HdPaidPlatform.WeChatPay) {
            try {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onNavClick() {
        super.onNavClick();
    }

    @Override
    public void save() {

    }

    @Override
    public void saveAll() {

    }

    /**
     * Prepares a print order from the saved photo: the cart is emptied so it holds just this item,
     * then MainActivity is brought forward and CartActivity opened on top.
     */
    private void toPrint() {
        EditStateManager editor = EditStateManager.getInstance();
        CameraApplicationBase.getInstance().setInitialized(true);
        PrintSession.getInstance().getCartItems().clear();
        CartPrintItem item = new CartPrintItem();
        item.setZZFW(editor.isLocked());
        item.setIdSize(editor.getIdSize());
        item.setCurrentBgColor(editor.getEntryKey());
        item.setCurrentBgColorIndext(editor.getCurrentPosition());
        item.setPdCount(editor.getPageIndex());
        item.setImages(editor.getPrimaryPaths());
        item.setComposeImages(editor.getSecondaryPaths());
        item.setDressingImages(editor.getCropPaths());
        item.setDressingComposeImages(editor.getBackupPaths());
        PrintSession.getInstance().getCartItems().add(item);
        toMainActivity();
        Router.get().goActivity(getActivity(), CartActivity.class, 1);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes activities stacked above an existing MainActivity, so
     * callers start their next screen right after this to land on MainActivity plus that screen.
     */
    private void toMainActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void change() {

    }

    @Override
    public void pay() {

    }


    /**
     * The callback must be set before startSaveTask so the result of this save reaches it; success
     * offers to view the order's detail or go to printing.
     */
    private void savePhotos(final String orderNo) {
        EditStateManager.getInstance().setOnResultListener(new EditStateManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                getViewModel().setLoadingAndTouchable(false);
                if (isSuccess) {
                    new TwoButtonDialog(AbTestPayActivity.this, new TwoButtonDialog.OnTwoButtonListener() {
                        @Override
                        public void onConfirm() {
                            toMainActivity();
                            Router.get().goActivity(getActivity(), EPhotoDetailActivity.class, orderNo);
                        }

                        @Override
                        public void onCancel() {
                            toPrint();
                        }
                    }).show();
                } else {
                    ToastUtil.show("保存照片失败!");
                }
            }
        });
        // Save mode is derived from the syncing and locked flags written by getSaveConfig.
        int type = getViewModel().getSaveMode(EditStateManager.getInstance().isSyncing(), EditStateManager.getInstance().isLocked());
        EditStateManager.getInstance().setTaskMode(type);
        EditStateManager.getInstance().startSaveTask();// 起线程保存图片
    }

    /**
     * Starts a paid order for the selected platform; the installed check runs first so no order is
     * requested when the app is absent.
     */
    private void onPay() {
        getSaveConfig();
        switch (getViewDataBinding().flowRadioGroup.getCheckedRadioButtonId()) {
            case R.id.flow_state_wechat:
                if (!WeChatPayUtil.isWeixinInstalled(getActivity())) {
                    ToastUtil.show("微信未安装或支付版本不支持!");
                    getViewModel().setLoadingAndTouchable(false);
                    return;
                }
                EventTracker.trackClick("", "保存电子照", "", "", "微信直接购买");
                EventTracker.trackCashierInfo("电子照收银台", EditStateManager.getInstance().getIdSize().getTitle());
                EventTracker.trackOrder2("单次", mTotalPrice, EditStateManager.getInstance().getIdSize().getTitle(), "电子照收银台", "");
                mMethod = HdPaidPlatform.WeChatPay;
                // The third argument to pay is 0 when the multi-background add-on is off and -1
                // when it is on.
                if (EditStateManager.getInstance().isSyncing()) {
                    getViewModel().pay("weixinpay", mTotalPrice, 0);
                    return;
                }
                getViewModel().pay("weixinpay", mTotalPrice, -1);
                break;
            case R.id.flow_state_alipay:
                if (!WeChatPayUtil.isAlipayInstalled(this)) {
                    ToastUtil.show("支付宝未安装或支付版本不支持!");
                    getViewModel().setLoadingAndTouchable(false);
                    return;
                }
                EventTracker.trackClick("", "保存电子照", "", "", "支付宝直接购买");
                EventTracker.trackCashierInfo("电子照收银台", EditStateManager.getInstance().getIdSize().getTitle());
                EventTracker.trackOrder2("单次", mTotalPrice, EditStateManager.getInstance().getIdSize().getTitle(), "电子照收银台", "");
                mMethod = HdPaidPlatform.Alipay;
                if (EditStateManager.getInstance().isSyncing()) {
                    getViewModel().pay("alipay", mTotalPrice, 0);
                    return;
                }
                getViewModel().pay("alipay", mTotalPrice, -1);
                break;

            default:
                break;
        }
    }

    /**
     * Called by the view model once a WeChat order exists; the order is kept for the verification
     * in onResume and for tracking.
     */
    @Override
    public void requestWeChatPay(AppOrderResp orderResp) {
        mAppOrderResp = orderResp;
        if (WeChatPayUtil.isWeChatInstalledAndSupported(getActivity(), orderResp)) {
            getViewModel().setPayMethod(100);
            WeChatPayUtil.requestWeChatPay(getActivity(), orderResp);
        } else {
            ToastUtil.show("微信未安装或支付版本不支持!");
        }
        // The loading lock is released right away because the payment outcome arrives later
        // through RxBus or onResume.
        getViewModel().setLoadingAndTouchable(false);
    }

    /**
     * Called by the view model once an Alipay order exists; the installed check repeats here
     * because the order is already created at this point.
     */
    @Override
    public void requestAliPay(AppOrderResp orderResp) {
        if (!WeChatPayUtil.isAlipayInstalled(this)) {
            ToastUtil.show("支付宝未安装或支付版本不支持!");
            getViewModel().setLoadingAndTouchable(false);
            return;
        }
        mAppOrderResp = orderResp;
        getViewModel().setPayMethod(101);
        // AliPayUtil.requestAliPay runs off the main thread and its result map is posted to
        // mAliHandler as message 0.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 订单信息
                AliPayUtil util = new AliPayUtil();
                Map<String, String> result = util.requestAliPay(getActivity(), orderResp);

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private class AliPayHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The map from AliPayUtil is wrapped in AliPayResult to read its status code.
            Map<String, String> result = (Map<String, String>) msg.obj;
            AliPayResult payResult = new AliPayResult(result);
            /*
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.getResultStatus();
            // Status "9000" leads to a server verification of the order, "6001" to the cancel
            // path, and anything else to the failure path.
            if (TextUtils.equals(resultStatus, "9000")) {
                getViewModel().verifyPayResult(mAppOrderResp.getOrderno());
            } else if (TextUtils.equals(resultStatus, "6001")) {
                MyLog.e("handleMessage onPayCancel");
                onPayCancel();
            } else {
                onPayFailed();
            }
        }
    }

    /**
     * While the progress bar is showing, back presses are swallowed; other keys always return
     * false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !getViewDataBinding().progressBar.isShown()) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Called through the navigator; false shows the progress bar and blocks all window touches,
     * true hides it and lifts the block.
     */
    @Override
    public void setCanTouchable(boolean can) {
        if (getActivity() == null) {
            return;
        }
        MyLog.e("setCanTouchable = " + !can);
        getViewDataBinding().progressBar.setVisibility(!can ? View.VISIBLE : View.GONE);
        if (can) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Members see the free-save text and no payment choice; others see the membership-fee text and
     * the WeChat/Alipay selector.
     */
    private void setVipView() {
        if (LoginManager.INSTANCE.isVip()) {
            getViewDataBinding().titleText.setText(R.string.pay_immediately);
            getViewDataBinding().flowRadioGroup.setVisibility(View.GONE);
        } else {
            SpannableString s = new SpannableString(getString(R.string.membership_fee));

            getViewDataBinding().flowRadioGroup.setVisibility(View.VISIBLE);
            getViewDataBinding().titleText.setText(s, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Total = base + dressing price if checked + multi-background price if checked; with the
     * defaults 4.88 + 2 + 2 = 8.88. A coupon is subtracted only above 10: with prices 9.9, 2, 2
     * and a coupon of 5 the total is 13.9 - 5 = 8.9.
     */
    private void setPrice() {
        getViewDataBinding().labelFirst.setText(String.format("￥%s", beautyDressPrice));
        getViewDataBinding().labelFourth.setText(String.format("￥%s", multiBgPrice));
        boolean isDressingOk = getViewDataBinding().checkBoxFirst.isChecked();
        boolean isBackgroundOk = getViewDataBinding().checkBoxThird.isChecked();
        // Prices are summed as BigDecimal built from strings and converted to float only at the
        // end.
        BigDecimal price = new BigDecimal(0);
        if (isDressingOk) {
            price = new BigDecimal("" + beautyDressPrice);
        }
        BigDecimal price1 = new BigDecimal(0);
        if (isBackgroundOk) {
            price1 = new BigDecimal("" + multiBgPrice);
        }
        BigDecimal totalPrice = mBasalPrice.add(price).add(price1);
        mTotalPrice = totalPrice.floatValue();
        // The threshold compares the pre-coupon total; at exactly 10 no coupon is applied and the
        // coupon row is hidden.
        if (mLeavePrice > 0 && mTotalPrice > 10) {
            BigDecimal price2 = new BigDecimal("" + (-mLeavePrice));
            mTotalPrice = totalPrice.add(price2).floatValue();
            getViewDataBinding().labelThird.setText(String.format("-￥%s", mLeavePrice));
            getViewDataBinding().layoutContent.setVisibility(View.VISIBLE);
        } else {
            getViewDataBinding().layoutContent.setVisibility(View.GONE);
        }

        // The displayed preferential amount is independent of the payable total; it counts
        // discountsPrice once per checked add-on.
        int preferential = 0;
        preferential = preferential + (getViewDataBinding().checkBoxThird.isChecked() ? discountsPrice : 0) +
                (getViewDataBinding().checkBoxFirst.isChecked() ? discountsPrice : 0);

        getViewDataBinding().labelSecond.setVisibility(preferential > 0 ? View.VISIBLE : View.GONE);
        getViewDataBinding().labelSecond.setText(getString(R.string.pay_coupon, preferential));

        getViewDataBinding().labelEighth.setText(String.format("￥%s", mTotalPrice));
    }

    /**
     * Unsubscribes the WeChat result listener registered in initObserve before the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared by the view model, RxBus and Alipay paths; it needs mAppOrderResp set, since it opens
     * the order's detail screen and then closes this one.
     */
    private void onPayFailed() {
        MyLog.e("onPayFailed");
        ToastUtil.show(getString(R.string.gpay_status_failed));
        getViewModel().setLoadingAndTouchable(false);
        trackPayment(false);
        Router.get().goActivity(this, EPhotoDetailActivity.class, mAppOrderResp.getOrderno());
        finish();
    }

    /**
     * Same flow as onPayFailed with the cancel message; both track the payment as unsuccessful.
     */
    private void onPayCancel() {
        MyLog.e("onPayCancel");
        ToastUtil.show(getString(R.string.gpay_status_cancel));
        getViewModel().setLoadingAndTouchable(false);
        trackPayment(false);
        Router.get().goActivity(this, EPhotoDetailActivity.class, mAppOrderResp.getOrderno());
        finish();
    }

    /**
     * After a paid order, saves the photos with the mode from the stored flags; on success opens
     * the album over MainActivity.
     */
    private void onPaySuccess() {
        trackPayment(true);
        ToastUtil.show(getString(R.string.payment_success));
        EditStateManager.getInstance().setOnResultListener(new EditStateManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                getViewModel().setLoadingAndTouchable(false);
                if (isSuccess) {
                    ToastUtil.show("已保存到相册");
                    toMainActivity();
                    Router.get().goActivity(AbTestPayActivity.this, AlbumActivity.class);
                } else {
                    ToastUtil.show("保存照片失败!");
                }
            }
        });
        int type = getViewModel().getSaveMode(EditStateManager.getInstance().isSyncing(), EditStateManager.getInstance().isLocked());
        EditStateManager.getInstance().setTaskMode(type);
        EditStateManager.getInstance().startSaveTask();// 起线程保存图片
    }

    /**
     * Reports the order with the chosen platform and the total rounded by NumberFormatUtils.
     */
    private void trackPayment(boolean success) {
        EventTracker.trackPaymentCny(mAppOrderResp.getOrderno(), mMethod, "单次", NumberFormatUtils.roundToFloat(mTotalPrice), "9999", success);
    }

    /**
     * Shows a coupon dialog; the value the user claims becomes mLeavePrice and the total is
     * recomputed.
     */
    private void leaveDialog() {
        EventTracker.trackView("保存电子照_满10减5弹窗", "");
        isFirstReturn = false;
        AnimatedDialogFragment animDialog = new AnimatedDialogFragment();
        animDialog.setListener(new AnimatedDialogFragment.OnResultListener() {
            @Override
            public void onResult(int price) {
                EventTracker.trackClick("", "保存电子照_满10减5弹窗", "", "", "立即领取");
                mLeavePrice = price;
                setPrice();
            }
        });
        showDialog(animDialog, "abLeave");
    }

    /**
     * Returns null as the page name.
     */
    @Override
    public String getPageName() {
        return null;
    }
}
