/*
 * Runs the size-search screen: typed text, tapped hot terms and tapped history entries all ask the
 * view model for matching ID sizes, and its live data switches the page between history, result
 * list and empty-result views. Tapping a result saves its title to a comma-joined history string
 * in Sp, fills EditStateManager and, once camera and storage permissions are granted, opens
 * CameraActivity or starts login. A bottom dialog takes a custom width and height in mm or px,
 * checks them on each edit in JudgeCompliance, saves them to Sp for the next opening and converts
 * between units. The adapters built in onCreate must exist before initData attaches listeners to
 * them.
 */
package com.dornenor.camera.ui.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravotra.loginandpaylib.config.LoginType;
import com.bravotra.loginandpaylib.listener.OnLoginListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.solnero.permissionmanager.PermissionSettings;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dornenor.camera.R;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter;
import com.dornenor.camera.base.ui.utils.Sp;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.SearchBinding;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.idsize.IDSizeType;
import com.dornenor.camera.model.idsize.SIZERepository;
import com.dornenor.camera.model.order.TabEntity;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.main.SizeAdapter;
import com.dornenor.camera.ui.utils.LoginManager;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.CameraHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity<SearchBinding, SearchViewModel> {
    private SizeAdapter moreSizeAdapter;
    /**
     * Three distinct view-state tags passed to ViewHintOrVisiable; only equality with these fields
     * matters, not the values.
     */
    private int SearchResultShow = 0x9779;
    private int defaultShow = 0x9778;
    private int ResultEmpty = 0x9777;

    private SearchTextAltAdapter historyRecycleViewAdapter;
    private SearchTextAdapter mHotAdapter;
    /**
     * Last tapped search result, kept so the retry button of the permission-denied dialog can
     * request permissions again for the same size.
     */
    private IDSize object;

    /**
     * Two unit tabs, mm at index 0 and px at index 1, built once in initData and given to every
     * custom-size dialog's tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Unit tab of the custom-size dialog (0 mm, 1 px), shared by the dialog's tab listener, text
     * watchers, confirm handler and JudgeCompliance; each dialog opening resets it and may restore
     * it from Sp.
     */
    private int tabSelectPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getBindingVariable() {
        return 5;
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_name_search);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters are created here before initData, because initData attaches click listeners to
        // the result, hot and history adapters and would fail on a null adapter.
        initStatusView();
        initHistoryRecyclerView();
        initHotRecyclerView();
        initSearchResultRecycleView();
        initData();
        // The back button opens the search help dialog rather than leaving the page; the clear
        // icon set up in initData is what calls onBackPressed.
        getViewDataBinding().backButton.setOnClickListener(v -> {
            showHelpDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initStatusView() {

        // Sizes the divider to the status-bar height so the content below it starts under the
        // status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = getViewDataBinding().divider.getLayoutParams();
        params.height = statusBarHeight;
        getViewDataBinding().divider.setLayoutParams(params);
    }

    private void initHotRecyclerView() {
        // Hot terms come from a fixed string array; the flexbox manager wraps them across rows
        // like chips.
        String[] stringArray = getResources().getStringArray(R.array.stringarray_hot);
        getViewDataBinding().hotList.setLayoutManager(new FlexboxLayoutManager(this));
        mHotAdapter = new SearchTextAdapter();
        mHotAdapter.addAll(stringArray);
        getViewDataBinding().hotList.setAdapter(mHotAdapter);
        mHotAdapter.notifyDataSetChanged();
    }

    private void initSearchResultRecycleView() {
        moreSizeAdapter = new SizeAdapter();
        getViewDataBinding().resultList.setLayoutManager(new LinearLayoutManager(this));
        getViewDataBinding().resultList.setAdapter(moreSizeAdapter);

        // Touching the result list hides the soft keyboard; returning false in both paths leaves
        // the touch unconsumed so the list still scrolls and items still receive clicks.
        getViewDataBinding().resultList.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodManager in= (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    /**
     * Moves str to the front of the stored history, dropping any existing equal entry. Example:
     * stored "A,B,C" and str "B" builds "A,C" from the other entries and saves "B,A,C". With no
     * history yet, str alone is saved.
     */
    private void historyDataRecord(String str) {
       String getSearchHistory = Sp.getString("searchHistory");
        if (!TextUtils.isEmpty(getSearchHistory)) {
            String[] strings = getSearchHistory.split(",");
            String strRecord = "";
            for (int i = 0; i < strings.length; i++) {
                if (!TextUtils.equals(strings[i], str)) {
                    // Joins kept entries with commas, adding none after the last array element; if
                    // the removed entry was last, the record ends with a comma, which Java's split
                    // drops when the history is read back.
                    if(i == strings.length -1){
                        strRecord = strRecord + strings[i];
                    }else{
                        strRecord = strRecord + strings[i]+",";
                    }
                }
            }
            str = str + ","+strRecord;
        }
        Sp.putString("searchHistory",str);
    }

    private void initHistoryRecyclerView() {
        String getSearchHistory = Sp.getString("searchHistory");
        // This layout manager reports no vertical scrolling, so the history list does not scroll
        // by itself.
        FlexboxLayoutManager flexboxLayourManager = new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        getViewDataBinding().historyList.setLayoutManager(flexboxLayourManager);
        historyRecycleViewAdapter = new SearchTextAltAdapter();
        // History entries are read by splitting the stored string on commas; the hotLayout
        // container is shown only when there is stored history.
        if(!TextUtils.isEmpty(getSearchHistory)){
            String[] strings = Sp.getString("searchHistory").split(",");
            historyRecycleViewAdapter.addAll(strings);
            getViewDataBinding().hotLayout.setVisibility(View.VISIBLE);
        }

        getViewDataBinding().historyList.setAdapter(historyRecycleViewAdapter);
        historyRecycleViewAdapter.notifyDataSetChanged();
        // The search icon clears the stored history, empties the adapter and hides the hotLayout
        // container.
        getViewDataBinding().searchIcon.setOnClickListener(v -> {
            Sp.putString("searchHistory","");
            historyRecycleViewAdapter.addAll(new ArrayList<>());
            historyRecycleViewAdapter.notifyDataSetChanged();
            getViewDataBinding().hotLayout.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Shows exactly one of the three page states; for the default state it also reloads history
     * from Sp, since a search may have added an entry since the list was filled. A tag matching
     * none of the three leaves visibility unchanged.
     */
    private void ViewHintOrVisiable(int defaultView) {
        if (defaultView == SearchResultShow) {
            getViewDataBinding().historyLayout.setVisibility(View.GONE);
            getViewDataBinding().resultList.setVisibility(View.VISIBLE);
            getViewDataBinding().resultContainer.setVisibility(View.GONE);
        } else if (defaultView == defaultShow) {
            getViewDataBinding().historyLayout.setVisibility(View.VISIBLE);
            getViewDataBinding().resultList.setVisibility(View.GONE);
            getViewDataBinding().resultContainer.setVisibility(View.GONE);
            // Empty history clears the adapter and hides hotLayout so no stale entries stay
            // visible.
            String getSearchHistory = Sp.getString("searchHistory");
            if(!TextUtils.isEmpty(getSearchHistory)){
                String[] strings = Sp.getString("searchHistory").split(",");
                historyRecycleViewAdapter.clear();
                historyRecycleViewAdapter.addAll(strings);
                historyRecycleViewAdapter.notifyDataSetChanged();
                getViewDataBinding().hotLayout.setVisibility(View.VISIBLE);
            }else{
                historyRecycleViewAdapter.clear();
                historyRecycleViewAdapter.notifyDataSetChanged();
                getViewDataBinding().hotLayout.setVisibility(View.GONE);
            }
        } else if (defaultView == ResultEmpty) {
            getViewDataBinding().historyLayout.setVisibility(View.GONE);
            getViewDataBinding().resultList.setVisibility(View.GONE);
            getViewDataBinding().resultContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Tab titles mean millimetres and pixels; their order fixes index 0 as mm and 1 as px
        // everywhere tabSelectPosition is read.
        String[] titles = {"毫米", "像素"};
        for (int i = 0; i < 2; i++) {
            mTabEntities.add(new TabEntity(titles[i]));
        }

        // When user data is posted and isCustomSize is true, the custom-size dialog is opened
        // again.
        LoginManager.INSTANCE.getUserLiveData2().observe(this, userInfo -> {
            if (userInfo != null) {
                if (isCustomSize) {
                    showCustomSizeDialog();
                }
            }
        });
        moreSizeAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<IDSize>() {
            @Override
            public void onItemClick(int position, IDSize sizeDTO, View view) {
                // AppUtils2.isClickAllowed gates repeated taps; an allowed tap records the title
                // in history, stores the size for a later retry, then asks for permissions before
                // toMakePhotos.
                if (AppUtils2.isClickAllowed()) {
                    historyDataRecord(sizeDTO.getTitle());
                    object = sizeDTO;
                    checkToMakePhotos(sizeDTO);
                }
            }
        });



        mHotAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data, View view) {
                // Setting the text also runs the search input's TextWatcher, which requests a
                // search for the trimmed text; the next line requests one for the tapped term
                // itself.
                getViewDataBinding().searchInput.setText(data);
                getViewModel().getIDSizeSearch(getActivity(),data);
            }
        });

        historyRecycleViewAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String data, View view) {
                // Same flow as the hot terms: the tapped history entry fills the input and is
                // searched.
                getViewDataBinding().searchInput.setText(data);
                getViewModel().getIDSizeSearch(getActivity(),data);
            }
        });

        // The clear icon leaves the page through onBackPressed.
        getViewDataBinding().clearIcon.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Returns to the history view and empties the input; the empty text then also runs the
        // watcher's default branch, which hides this button.
        getViewDataBinding().voiceButton.setOnClickListener(v -> {
            ViewHintOrVisiable(defaultShow);
            getViewDataBinding().searchInput.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getViewModel().idSizeLiveData.observe(this, iDSizes -> {
            int defaultView;
            // A null or empty result shows the empty state without clearing the adapter, so old
            // results stay in it while the list is hidden.
            if (iDSizes == null || iDSizes.isEmpty()) {
                defaultView = ResultEmpty;
            } else {
                moreSizeAdapter.clear();
                moreSizeAdapter.addAll(iDSizes);
                moreSizeAdapter.notifyDataSetChanged();
                defaultView = SearchResultShow;
            }
            ViewHintOrVisiable(defaultView);
        });
        // The search bar opens the custom-size dialog instead of focusing the text input.
        getViewDataBinding().searchBar.setOnClickListener(v -> {
            showCustomSizeDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        getViewDataBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inPut = s.toString();
                // Every non-empty edit starts a search with the trimmed text; clearing the input
                // returns to the history view.
                if (!TextUtils.isEmpty(inPut)) {
                    getViewModel().getIDSizeSearch(getActivity(),inPut.trim());
                    getViewDataBinding().voiceButton.setVisibility(View.VISIBLE);
                } else {
                    ViewHintOrVisiable(defaultShow);
                    getViewDataBinding().voiceButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the camera page once camera and storage permissions are granted for a custom size.
     */
    protected void customSizePermission() {
        Router.get().goActivity(getActivity(), CameraActivity.class);
    }

    private void checkToMakePhotos(IDSize idSize) {
        // The first callback runs when permissions are granted and the second on denial, where
        // nothing is done; returning null satisfies the Kotlin Function0<Unit> type from Java.
        PermissionHelper.INSTANCE.requestCameraAndStorage(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                toMakePhotos(idSize);
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, false);
    }

    /**
     * Same permission request as checkToMakePhotos, but grant leads to customSizePermission,
     * because the custom size was already stored in EditStateManager by the confirm handler.
     */
    private void checkCustomSize() {
        PermissionHelper.INSTANCE.requestCameraAndStorage(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                customSizePermission();
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, false);
    }


    /**
     * Both buttons of the help dialog only dismiss it; the dialog can also be cancelled with back.
     */
    private void showHelpDialog() {
        Dialog alertDialog = new Dialog(this, R.style.CenterDialogStyle);
        View view = View.inflate(this, R.layout.dialog_search_help, null);
        alertDialog.setContentView(view);
        view.findViewById(R.id.back_view).setOnClickListener(v -> {
            alertDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            alertDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        alertDialog.setCancelable(true);
        alertDialog.show();
        // Window size and gravity are applied after show, wrapping the dialog to its content in
        // the screen centre.
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Builds the custom-size dialog on each call. Listeners are attached before saved values are
     * restored, so restoring the width and height text runs the watchers and validation and can
     * enable the confirm button right away.
     */
    protected void showCustomSizeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_customsize, null);
        Dialog alertDialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        alertDialog.setContentView(view);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Back does not close the dialog, but a touch outside it does.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);

        ImageView back_view = view.findViewById(R.id.backIcon);
        EditText widthEdit = view.findViewById(R.id.editInput);
        EditText heightEdit = view.findViewById(R.id.searchInput);
        CommonTabLayout mIconTabLayout = view.findViewById(R.id.tabLayout);
        Button sure_btn = view.findViewById(R.id.confirmButton);
        TextView tiptext = view.findViewById(R.id.cancelText);
        LinearLayout tipLayout = view.findViewById(R.id.hintLayout);
        TextView widthUnit = view.findViewById(R.id.subtitleText);
        TextView height_unit = view.findViewById(R.id.titleText);
        ImageView width_clear = view.findViewById(R.id.moreIcon);
        ImageView height_clear = view.findViewById(R.id.closeIcon);
        // Confirm stays disabled until JudgeCompliance accepts both values.
        sure_btn.setEnabled(false);

        // Starts on the mm tab; the restore block further down may replace this with the saved
        // tab.
        tabSelectPosition = 0;
        width_clear.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                widthEdit.setText(""); // 清空宽度输入框
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        height_clear.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                heightEdit.setText(""); // 清空高度输入框
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Confirm saves the inputs, builds a custom IDSize in both units, stores it in
        // EditStateManager, then requests permissions and closes the dialog.
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager in = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Saved tab and text let the next dialog opening restore the same inputs.
                Sp.putInt("titleTagSharepreference",tabSelectPosition);/*记录tab的标识符*/
                Sp.putString("widthTagSharepreference",widthEdit.getText().toString());/*记录edit的数据*/
                Sp.putString("heightTagSharepreference",heightEdit.getText().toString());/*记录edit的数据*/

                // Background colour labels attached to the custom size: white, blue, red, three
                // gradients and several named colours.
                ArrayList<String> labelList = new ArrayList<>();
                labelList.add("白");
                labelList.add("蓝");
                labelList.add("红");
                labelList.add("蓝色渐变");
                labelList.add("红色渐变");
                labelList.add("灰色渐变");
                labelList.add("藏青");
                labelList.add("墨绿");
                labelList.add("雾霾蓝");
                labelList.add("香槟色");
                labelList.add("朱红");

                // Resetting first clears edit state left by an earlier size before the new values
                // are set.
                EditStateManager.getInstance().reset();

               // Parsing is expected to succeed because confirm is enabled only after
               // JudgeCompliance has parsed both fields into their allowed ranges.
               int width = Integer.parseInt(widthEdit.getText().toString());
                int height = Integer.parseInt(heightEdit.getText().toString());
                String mm_size;
                String px_size;

                // 11.811 px per mm (300 dpi)
                if(tabSelectPosition == 0){
                    // Example: 35 by 45 mm gives 413.385 and 531.495 px, rounded to "413*531 px";
                    // the rounded height goes to setResultCode and the width to setFlag.
                    mm_size = width + "*" + height + " mm";
                    float widthPx = width * 11.811f;
                    float heightPx = height * 11.811f;
                    px_size = Math.round(widthPx) + "*" + Math.round(heightPx) + " px";
                    EditStateManager.getInstance().setResultCode(Math.round(heightPx));
                    EditStateManager.getInstance().setFlag(Math.round(widthPx));
                }else{
                    // Example: 413 by 531 px divided by 11.811 gives about 34.97 and 44.96,
                    // rounded to "35*45 mm"; the raw px values go to EditStateManager.
                    mm_size = Math.round(width / 11.811f) + "*" + Math.round(height / 11.811f) + " mm";
                    px_size = width+"*"+height+" px";
                    EditStateManager.getInstance().setResultCode(height);
                    EditStateManager.getInstance().setFlag(width);
                }

                // The size is titled as a custom size; its two size strings are those just built
                // for both units.
                IDSize idSize = new IDSize(labelList,"0",5+"",px_size,"",mm_size,new ArrayList<>(),"自定义尺寸","");

                // Only the unit that was typed is set as numbers: mm fields on the mm tab, px
                // fields on the px tab.
                if(tabSelectPosition == 0){
                    idSize.setHeight_mm(height);
                    idSize.setWidth_mm(width);
                }else{
                    idSize.setHeight(height);
                    idSize.setWidth(width);
                }

                EditStateManager.getInstance().setIdSize(idSize);

                // Permissions are requested before the dialog closes; on grant the camera page
                // opens with the stored size.
                checkCustomSize();
                alertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Switching tabs updates both unit labels and range hints, then clears both fields; the
        // clearing runs the watchers, which disable confirm.
        mIconTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.e("yang","onTabSelect "+position);
                tabSelectPosition = position;
                if(position == 0){
                    widthUnit.setText("mm");
                    height_unit.setText("mm");
                    widthEdit.setHint("10 — 90"); // 重置宽度输入框
                    heightEdit.setHint("10 — 90"); // 重置高度输入框
                }else{
                    widthUnit.setText("px");
                    height_unit.setText("px");
                    widthEdit.setHint("100 — 999"); // 重置宽度输入框
                    heightEdit.setHint("100 — 999"); // 重置高度输入框
                }
                widthEdit.setText(""); // 清空宽度输入框
                heightEdit.setText(""); // 清空高度输入框
            }

            @Override
            public void onTabReselect(int position) {
                Log.e("yang","onTabReselect "+position);
            }
        });


        // 添加输入监听器
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // On the mm tab validation waits until the width has at least two characters, on
                // the px tab three; shorter input resets colours, hides the tip and disables
                // confirm. Example: typing "3" as mm width resets; "35" validates.
                if(tabSelectPosition == 0){
                    if (widthEdit.getText().toString().length() >= 2) {
                        JudgeCompliance(widthEdit, heightEdit, sure_btn, tiptext, tipLayout);
                    }else{
                        widthEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        heightEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        tipLayout.setVisibility(View.INVISIBLE);
                        sure_btn.setEnabled(false);
                    }
                }else if(tabSelectPosition == 1){
                    if (widthEdit.getText().toString().length() >= 3) {
                        JudgeCompliance(widthEdit, heightEdit, sure_btn, tiptext, tipLayout);
                    }else{
                        widthEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        heightEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        tipLayout.setVisibility(View.INVISIBLE);
                        sure_btn.setEnabled(false);
                    }
                }
            }
        };

        // 添加输入监听器
        TextWatcher textHeightWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the width watcher but measures the height field, so whichever field was
                // just edited decides whether validation runs.
                if(tabSelectPosition == 0){
                    if (heightEdit.getText().toString().length() >= 2) {
                        JudgeCompliance(widthEdit, heightEdit, sure_btn, tiptext, tipLayout);
                    }else{
                        widthEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        heightEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        tipLayout.setVisibility(View.INVISIBLE);
                        sure_btn.setEnabled(false);
                    }
                }else if(tabSelectPosition == 1){
                    if (heightEdit.getText().toString().length() >= 3) {
                        JudgeCompliance(widthEdit, heightEdit, sure_btn, tiptext, tipLayout);
                    }else{
                        widthEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        heightEdit.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                        tipLayout.setVisibility(View.INVISIBLE);
                        sure_btn.setEnabled(false);
                    }
                }
            }
        };

        // 监听输入框文本变化
        widthEdit.addTextChangedListener(textWatcher);
        // Tab data must be set before setCurrentTab below can select a saved tab.
        heightEdit.addTextChangedListener(textHeightWatcher);
        mIconTabLayout.setTabData(mTabEntities);

        // Restores only when a saved width exists; the saved tab sets the labels and hints, then
        // the saved text is put back, which runs the watchers.
        if (!TextUtils.isEmpty(Sp.getString("widthTagSharepreference"))) {
            tabSelectPosition = Sp.getInt("titleTagSharepreference",0);
            if (tabSelectPosition == 0) {
                widthUnit.setText("mm");
                height_unit.setText("mm");
                widthEdit.setHint("10 — 90"); // 重置宽度输入框
                heightEdit.setHint("10 — 90"); // 重置高度输入框
            }else{
                widthUnit.setText("px");
                height_unit.setText("px");
                widthEdit.setHint("100 — 999"); // 重置宽度输入框
                heightEdit.setHint("100 — 999"); // 重置高度输入框
            }
            mIconTabLayout.setCurrentTab(Sp.getInt("titleTagSharepreference",0));
            widthEdit.setText(Sp.getString("widthTagSharepreference"));
            heightEdit.setText(Sp.getString("heightTagSharepreference"));
        }
        // The back icon closes the dialog; any exception from dismiss is ignored.
        back_view.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                try{
                    alertDialog.dismiss();
                }catch(Exception e){

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The dialog spans the full screen width and wraps its height at the bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        alertDialog.show();
    }

    /**
     * flag chooses between opening system settings and retrying the request; a two-item permission
     * array selects the two-permission message.
     */
    public void showPermissionDeniedDialog(Boolean flag, String[] permission) {
        Dialog alertDialog = new Dialog(getActivity(), R.style.CenterDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_permission_denied, null);
        TextView cancel = view.findViewById(R.id.cancle);
        TextView commit = view.findViewById(R.id.commit);
        TextView content = (TextView) view.findViewById(R.id.content_textview);
        content.setText(permission.length ==2? R.string.permission_denied_two : R.string.permission_denied_one);
        commit.setText(flag ? R.string.permission_go_settings : R.string.permission_retry);
        cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                try {
                    alertDialog.dismiss();
                    // Retry requests permissions again for the last tapped result kept in object.
                    if (flag) {
                        PermissionSettings.openSettings(getActivity());
                    } else {
                        checkToMakePhotos(object);
                    }

                } catch (Exception e) {

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        alertDialog.setContentView(view);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        alertDialog.show();
    }
    /**
     * Read by the user-data observer in initData to decide whether to reopen the custom-size
     * dialog; toMakePhotos sets it false before starting login.
     */
    private boolean isCustomSize = false;

    /**
     * Does nothing when CameraHelper reports no camera. Otherwise stores the size and its type,
     * then looks up the size's position in its type list asynchronously before deciding where to
     * go.
     */
    void toMakePhotos(IDSize idSize) {
        if (CameraHelper.isCameraAvailable()) {
            // Reset precedes the setters so values from an earlier custom size, such as setFlag,
            // do not carry over.
            EditStateManager.getInstance().reset();
            EditStateManager.getInstance().setIdSize(idSize);
            EditStateManager.getInstance().setType(IDSizeType.getTypeFromName(idSize.getType()));
            // The camera page or login starts only after the position has been stored; a lookup
            // error is just printed.
            SIZERepository.getInstance().getPositionOfThisType(idSize)
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            EditStateManager.getInstance().setCurrentPosition(integer);
                            // Without user data the login flow starts instead of the camera.
                            if(LoginManager.INSTANCE.haveUserData()) {
                                Router.get().goActivity(getActivity(), CameraActivity.class);
                            }else{
                                isCustomSize = false;
                                LoginManager.INSTANCE.startLogin2(SearchActivity.this, loginListener);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private final OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onLoginResult(LoginType type, Boolean success) {
        }
        // A cancelled login shows a toast saying login failed and to try again later.
        @Override
        public void onCancel(LoginType type) {
            ToastUtil.show("登录失败，请稍后再试");
        }
    };

    /**
     * Validates the dialog's width and height for the current tab, recolouring fields, setting the
     * tip text and enabling confirm only when both values pass. Branches are checked in order and
     * the first match wins.
     */
    private void JudgeCompliance(EditText width_one, EditText height_two, Button sure_btn, TextView tiptext, LinearLayout tipLayout) {
         String width = width_one.getText().toString();
        String height = height_two.getText().toString();
        // Minus one marks an empty field; a failed parse leaves the value it was given before the
        // exception, so a bad height after a good width stays at minus one.
        int widthInt = -1;
        int heightInt = -1;

        try {
            if (!TextUtils.isEmpty(width)) {
                widthInt = Integer.parseInt(width);
            }
            if (!TextUtils.isEmpty(height)) {
                heightInt = Integer.parseInt(height);
            }
        } catch (Exception e) {
            Log.e("yang","");
        }

        // mm tab: each side must be 10 to 90, width no larger than height, and width over height
        // at least 0.6.
        if(tabSelectPosition == 0){
            // Example: 30 by 45 gives 0.667 and enables confirm; 30 by 60 gives 0.5 and shows the
            // 3:5 tip; 50 by 40 shows the width-over-height tip.
            if(widthInt >= 10 && widthInt <= 90 && heightInt <= 90 && heightInt >= 10 ){
                if (widthInt > heightInt) {
                    sure_btn.setEnabled(false);
                    width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    height_two.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    tiptext.setText("照片宽度不得大于高度");
                    tipLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // The ratio is checked only after width is no larger than height, so it always
                // lies between 0 and 1 here.
                float getIOFloat = widthInt * 1.0f / heightInt;
                if (getIOFloat < 0.6) {
                    sure_btn.setEnabled(false);
                    width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    tiptext.setText("照片宽高比不得低于3:5");
                    tipLayout.setVisibility(View.VISIBLE);
                }else{
                    width_one.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    height_two.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    tipLayout.setVisibility(View.INVISIBLE);
                    sure_btn.setEnabled(true);
                }
            }
            else if(widthInt == -1 && heightInt < 10 || widthInt >= 10 && widthInt <= 90 && heightInt < 10 && heightInt != -1){
                sure_btn.setEnabled(false);
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片高度不得小于10mm");
                tipLayout.setVisibility(View.VISIBLE);
            }
            else if(widthInt == -1 && heightInt > 90 || widthInt>=10&&widthInt<=90 && heightInt >10 ){
                sure_btn.setEnabled(false);
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片高度不得大于90mm");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(widthInt ==-1 && heightInt <=90 && heightInt >=10  ){
                // only the height is filled in and valid: keep the tip hidden
                sure_btn.setEnabled(false);
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                tiptext.setText("照片高度不得大于90mm");
                tipLayout.setVisibility(View.INVISIBLE);
            }
            else if(heightInt == -1 && widthInt > 90 || heightInt>=10&&heightInt<=90 && widthInt >90 ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度不得大于90mm");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(heightInt == -1 && widthInt < 10 || heightInt >=10&&heightInt<=90 && widthInt <10 && widthInt != -1 ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度不得小于10mm");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(heightInt == -1 && widthInt <=90 && widthInt >=10 ){
                // only the width is filled in and valid: keep the tip hidden
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                tiptext.setText("照片高度不得大于90mm");
                tipLayout.setVisibility(View.INVISIBLE);
            }
            else if(widthInt <10&& heightInt <10  ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度和高度不得小于10mm");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(widthInt >90&& heightInt >90  ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度和高度不得大于90mm");
                tipLayout.setVisibility(View.VISIBLE);
            }

        }else if(tabSelectPosition == 1){
            // px tab: same rules as the mm tab with 100 to 999 as the range, and the same 0.6
            // ratio; example 300 by 450 passes, 300 by 600 fails the ratio.
            if(widthInt >= 100 && widthInt <= 999 && heightInt <= 999 && heightInt >= 100 ){
                if (widthInt > heightInt) {
                    sure_btn.setEnabled(false);
                    width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    height_two.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    tiptext.setText("照片宽度不得大于高度");
                    tipLayout.setVisibility(View.VISIBLE);
                    return;
                }
                float getIOFloat = widthInt * 1.0f / heightInt;
                if (getIOFloat < 0.6) {
                    sure_btn.setEnabled(false);
                    width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                    tiptext.setText("照片宽高比不得低于3:5");
                    tipLayout.setVisibility(View.VISIBLE);
                }else{
                    width_one.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    height_two.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                    tipLayout.setVisibility(View.INVISIBLE);
                    sure_btn.setEnabled(true);
                }
            }
            else if(widthInt == -1 && heightInt < 100 || widthInt >= 100 && widthInt <= 999 && heightInt < 100 && heightInt != -1){
                sure_btn.setEnabled(false);
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片高度不得小于100px");
                tipLayout.setVisibility(View.VISIBLE);
            }
            else if(widthInt == -1 && heightInt > 999 || widthInt>=100&&widthInt<=999 && heightInt >999 ){
                sure_btn.setEnabled(false);
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片高度不得大于999px");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(widthInt ==-1 && heightInt <=999 && heightInt >=100  ){
                // only the height is filled in and valid: keep the tip hidden
                sure_btn.setEnabled(false);
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                tiptext.setText("照片高度不得大于999px");
                tipLayout.setVisibility(View.INVISIBLE);
            }
            else if(heightInt == -1 && widthInt > 999 || heightInt>=100&&heightInt<=999 && widthInt >999 ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度不得大于999px");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(heightInt == -1 && widthInt < 100 || heightInt >=100&&heightInt<=999 && widthInt <100 && widthInt != -1 ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度不得小于100px");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(heightInt == -1 && widthInt <=999 && widthInt >=100 ){
                // only the width is filled in and valid: keep the tip hidden
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_normal));
                tiptext.setText("照片高度不得大于999px");
                tipLayout.setVisibility(View.INVISIBLE);
            }
            else if(widthInt <100&& heightInt <100  ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度和高度不得小于100px");
                tipLayout.setVisibility(View.VISIBLE);
            }else if(widthInt >999 && heightInt >999  ){
                sure_btn.setEnabled(false);
                width_one.setTextColor(getResources().getColor(R.color.size_input_text_error));
                height_two.setTextColor(getResources().getColor(R.color.size_input_text_error));
                tiptext.setText("照片宽度和高度不得大于999px");
                tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
