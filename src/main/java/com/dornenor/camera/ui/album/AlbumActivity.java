/*
 * Shows the saved photos one per page in a ViewPager and lets the user step through them, delete,
 * export, edit, or send the shown photo to printing, switching to an empty layout when nothing is
 * shown. The view model's photosLiveData drives the screen: each emission keeps only photos
 * flagged isShow, builds one PhotoFragment per photo for the pager adapter, and sets the empty
 * flag whose observer swaps the empty and content layouts. Edit and print both find the IDSize
 * whose title matches the photo in mIDSizes (filled from mAllIDSize), copy the photo's settings
 * into the EditStateManager singleton, then open the editor or the cart. mClickPosition records
 * which of the two started the lookup, so the shared lookup knows where to go.
 */
package com.dornenor.camera.ui.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornenor.camera.BR;
import com.dornenor.camera.R;
import com.dornenor.camera.app.CameraApplicationBase;
import com.dornenor.camera.base.manager.ActivityManager;
import com.dornenor.camera.base.ui.BaseActivity;
import com.dornenor.camera.base.ui.ToolBarConfig;
import com.dornenor.camera.base.utils.L;
import com.dornenor.camera.base.utils.PermissionHelper;
import com.dornenor.camera.base.utils.Router;
import com.dornenor.camera.base.utils.ToastUtil;
import com.dornenor.camera.databinding.AlbumBinding2;
import com.dornenor.camera.model.idsize.IDSize;
import com.dornenor.camera.model.print.CartPrintItem;
import com.dornenor.camera.ui.MainActivity;
import com.dornenor.camera.ui.camera.CameraActivity;
import com.dornenor.camera.ui.dialog.AlertDialog;
import com.dornenor.camera.ui.edit.EditActivity2;
import com.dornenor.camera.ui.edit.EditStateManager;
import com.dornenor.camera.ui.print.CartActivity;
import com.dornenor.camera.ui.print.PrintSession;
import com.dornenor.camera.ui.utils.PhotoCollageUtils;
import com.dornenor.camera.utils.AppUtils2;
import com.dornenor.camera.utils.CameraHelper;
import com.dornenor.repository.database.photo.Photo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the view model's navigator in initViewModel, so pre, next, delete, edit,
 * export and more are called back on this activity.
 */
public class AlbumActivity extends BaseActivity<AlbumBinding2, AlbumViewModel> implements AlbumNavigator {
    /**
     * Holds one fragment per entry of photosForShow, in the same order; the adapter reads count
     * and items straight from this list, and the pager's current item is also used as an index
     * into photosForShow.
     */
    private final List<PhotoFragment> fragments = new ArrayList<>();
    /**
     * Full list from the last non-empty emission, including photos not flagged isShow; in this
     * class it only bounds the filtering loop.
     */
    private final List<Photo> photoEntities = new ArrayList<>();
    /**
     * Only the photos whose isShow is true; title, originPath, export, print and edit all read
     * from here by the pager's current item.
     */
    private final List<Photo> photosForShow = new ArrayList<>();
    /**
     * Built at field initialisation with the activity's FragmentManager;
     * BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks for the page
     * fragments.
     */
    private final AlbumPagerAdapter albumStatePagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);

    /**
     * Stays -1 until a tab1 click (0, print) or a confirmed edit (1, edit); getIDSizeByTitle and
     * the mIDSize observer branch on it and act on neither path while it is -1.
     */
    private int mClickPosition = -1;
    /**
     * Searched by title for the current photo's size; while it is still empty, getIDSizeByTitle
     * returns without doing anything.
     */
    private final List<IDSize> mIDSizes = new ArrayList<>();

    /**
     * Shared between the page listener, the photos observer and setTooBar, which reads it instead
     * of taking it as an argument.
     */
    private Boolean isOriginPathEmpty = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public String getPageName() {
        return getString(R.string.tab_photo);
    }

    @Override
    protected ToolBarConfig getToolBarConfig() {
        return new ToolBarConfig().setNavButton(R.drawable.icon_back).setTitle(getString(R.string.tab_photo));
    }

    @Override
    protected void onNavClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back, from the key or the toolbar nav button, is passed to ActivityManager with
        // MainActivity as the argument instead of just finishing this activity.
        ActivityManager.INSTANCE.finishAllActivtiyExpectSpecialActivity(MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and page listener are attached before initViewModel registers observers and
        // calls getPhotos, so the first emission already has an adapter to notify.
        initViewPager();
        initViewModel();
        // Its result fills mIDSizes through the mAllIDSize observer; title lookups can match only
        // after that has arrived.
        getViewModel().getAllIDSize();
        // Starting right-hand text; setTooBar switches it to the export label when a photo with an
        // originPath is shown, and a click always runs export().
        rightText.setText(R.string.Save);
        setToolBarRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
    }

    /** The back button is hidden on the first page and the forward button on the last. */
    private void setArrows(int position) {
        // With 3 pages: position 0 hides back, position 2 hides forward, position 1 shows both;
        // with a single page both are hidden.
        getViewDataBinding().backBtn.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        getViewDataBinding().fBtn.setVisibility(
                position == getViewDataBinding().viewPager.getAdapter().getCount() - 1 ? View.INVISIBLE : View.VISIBLE
        );
    }

    private void initViewPager() {
        getViewDataBinding().viewPager.setAdapter(albumStatePagerAdapter);
        // Only onPageSelected does work, keeping the counter, arrows, title label and toolbar in
        // step with the page the user lands on.
        getViewDataBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based page number, matching the "/N张" total in statsTV2.
                getViewDataBinding().statsTV1.setText(String.format(Locale.CHINA, "%d", position + 1));
                setArrows(position);

                // Must be set before setTooBar below, which reads the field to decide the toolbar
                // state.
                isOriginPathEmpty = TextUtils.isEmpty(photosForShow.get(position).originPath);
                // The title label is hidden for photos without an original image and for
                // custom-size photos.
                if (isOriginPathEmpty || TextUtils.equals(photosForShow.get(position).title, "自定义尺寸"))
                    getViewDataBinding().tvTitle.setVisibility(View.INVISIBLE);
                else getViewDataBinding().tvTitle.setVisibility(View.VISIBLE);
                setTooBar(photosForShow.get(position).title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Does nothing until the empty flag has a value. Otherwise there are three outcomes: empty
     * album gives no right text and the album title; a shown photo without originPath gives the
     * same title with the right text hidden; any other photo gives its own title and the export
     * label.
     */
    private void setTooBar(String title) {
        if (getViewModel().empty.getValue() == null) {
            return;
        }
        //判断相册是否为空
        if (getViewModel().empty.getValue()) {
            setToolBarRightTextVisible(false);
            setToolBarTitle(getString(R.string.tab_photo));
        } else {
            setToolBarRightTextVisible(!isOriginPathEmpty);
            if (isOriginPathEmpty) {
                setToolBarTitle(getString(R.string.tab_photo));
            } else {
                setToolBarTitle(title);
                rightText.setText(getString(R.string.export));
            }
        }
    }

    private void initViewModel() {
        getViewModel().setNavigator(this);
        getmTitle().setSelected(true);

        getViewModel().mAllIDSize.observe(this, new Observer<List<IDSize>>() {
            @Override
            public void onChanged(List<IDSize> idSizeList) {
                mIDSizes.addAll(idSizeList);
            }
        });

        getViewModel().photosLiveData.observe(this, new Observer<List<Photo>>() {
                    @Override
                    public void onChanged(List<Photo> photoEntityList) {
                        // A list counts as empty when it has no entries or none is flagged isShow;
                        // for example three photos all with isShow false bring up the empty
                        // layout.
                        boolean show = false;
                        for (int i = 0; i < photoEntityList.size(); i++) {
                            if (photoEntityList.get(i).isShow){
                                show = true;
                            }
                        }
                        boolean empty = photoEntityList.isEmpty() || !show;
                        // Fragments are dropped on every emission; if the result is empty they
                        // stay cleared, so pre, next, delete and export return early.
                        fragments.clear();
                        // Set before the lists are rebuilt. The empty observer resets the toolbar,
                        // and the setTooBar call below then overrides it with the shown photo's
                        // title.
                        getViewModel().empty.setValue(empty);
                        // On an empty result photoEntities and photosForShow keep their previous
                        // contents.
                        if (!empty) {
                            photoEntities.clear();
                            photosForShow.clear();
                            photoEntities.addAll(photoEntityList);
                            for (int i = 0; i<photoEntities.size() ; i++) {
                                if (photoEntityList.get(i).isShow) {
                                    photosForShow.add(photoEntityList.get(i));
                                }
                            }

                            // Fresh fragments are created each time; the adapter's POSITION_NONE
                            // makes the pager discard the old pages after notifyDataSetChanged.
                            for (Photo photo : photosForShow) {
                                PhotoFragment f = PhotoFragment.newInstance(photo);
                                fragments.add(f);
                            }

                            // Uses fragments.size(), already rebuilt above; for 5 shown photos on
                            // the first page the counter reads "1" and "/5张".
                            getViewDataBinding().statsTV2.setText(String.format(Locale.CHINA, "/%d张", albumStatePagerAdapter.getCount()));
                            getViewDataBinding().statsTV1.setText(String.format(Locale.CHINA, "%d", getViewDataBinding().viewPager.getCurrentItem() + 1));
                            // The title and toolbar state here are taken from the current pager
                            // item, limited to the rebuilt list.
                            int current = Math.min(getViewDataBinding().viewPager.getCurrentItem(), photosForShow.size() - 1);
                            isOriginPathEmpty = TextUtils.isEmpty(photosForShow.get(current).originPath);
                            if (isOriginPathEmpty || TextUtils.equals(photosForShow.get(current).title, "自定义尺寸"))
                                getViewDataBinding().tvTitle.setVisibility(View.INVISIBLE);
                            else getViewDataBinding().tvTitle.setVisibility(View.VISIBLE);
                            // Makes the pager query getCount and getItem again; setArrows below
                            // then reads the new count.
                            albumStatePagerAdapter.notifyDataSetChanged();
                            setArrows(getViewDataBinding().viewPager.getCurrentItem());
                            setTooBar(photosForShow.get(current).title);
                        }
                    }
                }
        );

        getViewModel().empty.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean empty) {
                if (empty == null) {
                    return;
                }

                // The empty layout and the content layout are always opposite: exactly one of them
                // is visible.
                getViewDataBinding().rl2.setVisibility(
                        empty ? View.VISIBLE : View.GONE
                );
                getViewDataBinding().contentLayout.setVisibility(
                        empty ? View.GONE : View.VISIBLE
                );
                if (empty) {
                    getViewModel().getIDSize();
                }
                setTooBar(getString(R.string.tab_photo));
            }
        });


        getViewModel().isExported.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isExported) {
                // A null value shows no toast; true shows the saved-to-gallery message, false the
                // export-failed one.
                if (isExported != null)
                    ToastUtil.show(isExported ? "已保存到手机相册" : "导出照片失败");
            }
        });
        getViewModel().mIDSize.observe(this, new Observer<IDSize>() {
            @Override
            public void onChanged(IDSize idSize) {
                // Follows the same routing as getIDSizeByTitle, but with an IDSize supplied by the
                // view model.
                if (mClickPosition == 0) {
                    Photo photo = photosForShow.get(getViewDataBinding().viewPager.getCurrentItem());
                    toPrint(photo, idSize);
                } else if (mClickPosition == 1) {
                    toEditActivity(idSize);
                }
            }
        });

        // Requested only after every observer is registered.
        getViewModel().getPhotos();

        getViewDataBinding().tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the print path before any lookup, so a matching IDSize leads to toPrint.
                mClickPosition = 0;
                CameraApplicationBase.getInstance().setInitialized(true);
                // Clears the cart so it holds only the item toPrint adds for this photo.
                PrintSession.getInstance().getCartItems().clear();
                Photo photo = photosForShow.get(getViewDataBinding().viewPager.getCurrentItem());

                // Custom-size photos get an IDSize built here from the photo's own pixel size,
                // with six background colours, instead of a title lookup.
                if (TextUtils.equals(photo.title, "自定义尺寸")) {
                    ArrayList<String> bgColorList = new ArrayList<>();
                    bgColorList.add("白");
                    bgColorList.add("蓝");
                    bgColorList.add("红");
                    bgColorList.add("蓝色渐变");
                    bgColorList.add("红色渐变");
                    bgColorList.add("灰色渐变");
                    String customizeName = photo.width + "*" + photo.height + " px";
                    // For 413×531 px: 413/11.811 ≈ 34.97 rounds to 35 and 531/11.811 ≈ 44.96
                    // rounds to 45, giving "35*45 mm" beside "413*531 px".
                    String customizeNum = Math.round(photo.width / 11.811f) + "*" + Math.round(photo.height / 11.811f) + " mm";
                    // The grid count from PhotoCollageUtils is stored in the IDSize as text.
                    int printCount = PhotoCollageUtils.getMaxGridCountForSize(photo.width, photo.height);
                    IDSize idSize = new IDSize(bgColorList,
                            "0",
                            "" + printCount,
                            customizeName,
                            "",
                            customizeNum,
                            new ArrayList<>(), "自定义尺寸", "");
                    toPrint(photo, idSize);
                } else {
                    // Depends on mIDSizes: if it has not arrived or no title matches, the click
                    // has no visible effect.
                    getIDSizeByTitle(photo.title);
                }
            }
        });

    }

    /**
     * Compares each entry's title with equals and sends each match to print or edit according to
     * mClickPosition.
     */
    private void getIDSizeByTitle(String title) {
        if (mIDSizes == null || mIDSizes.isEmpty()) {
            return;
        } else {
            Log.e("yl", mIDSizes.size() + "");
            for (IDSize idSize : mIDSizes) {
                if (idSize.getTitle().equals(title)) {
                    if (mClickPosition == 0) {
                        Photo photo = photosForShow.get(getViewDataBinding().viewPager.getCurrentItem());
                        toPrint(photo, idSize);
                    } else if (mClickPosition == 1){
                        toEditActivity(idSize);
                    }
                }
            }
        }
    }


    @Override
    public void pre() {
        // fragments is empty before the first non-empty emission, on an empty album, and after the
        // last page is deleted; all three navigator actions stop there.
        if (fragments.isEmpty()) {
            return;
        }
        // ViewPager clamps the index, so pressing back on the first page or forward on the last
        // leaves the page unchanged.
        getViewDataBinding().viewPager.setCurrentItem(getViewDataBinding().viewPager.getCurrentItem() - 1);
    }

    @Override
    public void next() {
        if (fragments.isEmpty()) {
            return;
        }

        getViewDataBinding().viewPager.setCurrentItem(getViewDataBinding().viewPager.getCurrentItem() + 1);
    }

    @Override
    public void delete() {
        if (fragments.isEmpty()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder();
        builder.setTitle("删除后照片无法恢复，是否继续?");
        builder.setSecondTextColor(getResources().getColor(R.color.text_orange_ff8601));
        builder.setSecondText("删除");
        builder.setSecondListener(v -> {
            // The position is read when the user confirms, not when the dialog opened.
            int pos = getViewDataBinding().viewPager.getCurrentItem();
            PhotoFragment fragment = fragments.get(pos);
            fragments.remove(pos);
            // POSITION_NONE makes the pager rebuild its pages; deleting one of five then sets the
            // counter to "/4张".
            albumStatePagerAdapter.notifyDataSetChanged();
            getViewDataBinding().statsTV2.setText(String.format(Locale.CHINA, "/%d张", albumStatePagerAdapter.getCount()));

            // Deleting the last page switches to the empty layout here, before the view model
            // deletes the photo.
            if (fragments.isEmpty()) {
                getViewModel().empty.setValue(true);
            }
            // The photo comes from the removed fragment, so the record deleted is the one that was
            // on screen.
            getViewModel().delete(fragment.getPhoto());
        });
        builder.build().show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void edit() {
        if (photosForShow.isEmpty()) {
            return;
        }
        if (AppUtils2.isClickAllowed()) checkGotoEdit();
    }

    @Override
    public void export() {
        if (fragments.isEmpty()) {
            return;
        }

        // The photo index is read inside the granted callback, so the exported photo is the page
        // shown when permission is granted; the denied callback does nothing.
        PermissionHelper.INSTANCE.requestStorage(this.getActivity(),
                () -> {
                    Photo photo = photosForShow.get(getViewDataBinding().viewPager.getCurrentItem());
                    getViewModel().export(photo);
                    return null;
                },
                () -> {
                    return null;
                }, false
        );
    }


    @Override
    public void more() {
        if (AppUtils2.isClickAllowed()) checkGotoMoreSize();
    }

    /**
     * 先检查是否有相机权限和读写内存卡的权限,没有权限就申请权限
     */
    private void checkGotoMoreSize() {
        // Only the granted callback acts; if permission is denied the camera is not opened.
        PermissionHelper.INSTANCE.requestCameraAndStorage(this,
                () -> {
                    gotoMoreSize();
                    return null;
                },
                () -> {
                    return null;
                }, false
        );
    }

    /**
     * Starts the camera with the first entry of idSizeLiveData as size, type 1 and position 0; a
     * null or empty list throws inside the try, is caught and printed, and no navigation happens.
     */
    public void gotoMoreSize() {

        if (CameraHelper.isCameraAvailable()) {
            try {
                List<IDSize> idSizes = getViewModel().idSizeLiveData.getValue();
                EditStateManager.getInstance().resetAll();
                EditStateManager.getInstance().setIdSize(idSizes.get(0));
                EditStateManager.getInstance().setType(1);
                EditStateManager.getInstance().setCurrentPosition(0);
                Router.get().goActivity(getActivity(), CameraActivity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Shown when CameraHelper reports the camera unavailable.
            ToastUtil.show("需要设置读取内存卡、读取设备状态以及相机的权限");
        }
    }

    /**
     * 先检查是否有读写内存卡的权限,没有权限就申请权限
     */
    private void checkGotoEdit() {
        PermissionHelper.INSTANCE.requestStorage(this,
                () -> {
                    gotoEdit();
                    return null;
                },
                () -> {
                    return null;
                }, false
        );
    }

    public void gotoEdit() {
        AlertDialog.Builder builder = new AlertDialog.Builder();
        builder.setTitle("编辑/修图按次收费,是否继续?");
        builder.setSecondTextColor(getResources().getColor(R.color.text_orange_ff8601));
        builder.setSecondText("继续");
        builder.setSecondListener(new AlertDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(View v) {
                Photo photo = photosForShow.get(getViewDataBinding().viewPager.getCurrentItem());
                // Refuses to edit when a dressed photo lacks its clothes mask path or its sourceId
                // is 0, showing an error toast instead.
                if((photo.isDressing&&TextUtils.isEmpty(photo.resPathClothes))||photo.sourceId==0){
                    ToastUtil.show(getString(R.string.pic_info_wrong));
                }else {
                    // Set only for valid photos, so the title lookup that follows opens the
                    // editor.
                    mClickPosition = 1;
                    getIDSizeByTitle(photo.title);
                }
            }
        });

        builder.build().show(getSupportFragmentManager(), "dialog");
    }


    /**
     * Inner class reading the activity's fragments list on every call, so any change to that list
     * takes effect at the next notifyDataSetChanged.
     */
    class AlbumPagerAdapter extends FragmentStatePagerAdapter {

        public AlbumPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged recreate all
            // pages, which the code relies on because fragments is replaced on each emission and
            // shrinks on delete.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Copies the current photo's stored edit settings and the chosen size into EditStateManager
     * after resetAll, then opens EditActivity2; unlike toPrint it adds nothing to the cart.
     */
    private void toEditActivity(IDSize idSize) {
        Photo photo = photosForShow.get(getViewDataBinding().viewPager.getCurrentItem());
        int currentType = photo.currentType;
        int currentPosition = photo.currentPosition;
        L.d(photo);
        EditStateManager editStateManager = EditStateManager.getInstance();
        editStateManager.resetAll();
        editStateManager.setIdSize(idSize);
        editStateManager.setPhotoPath(photo.originPath);//原图路径
        editStateManager.setLocalMaskUrl(photo.resPath);//带底图蒙板本地路径
        editStateManager.setMaskUrl(photo.httpUrl);//带底图时蒙板在线地址
        editStateManager.setCropMode(photo.clothesId);
        editStateManager.setCurrentColor(photo.bgColor);//默认底色
        editStateManager.setDressing(photo.isDressing);//是否美裝
        editStateManager.setKeepOriginal(photo.isBeautiful);//是否美颜
        editStateManager.setLocalMaskUrlWithClothes(photo.resPathClothes);//换装
        editStateManager.setPoseClothesResID(photo.apiclothesId);
        editStateManager.setWidth(photo.width);
        editStateManager.setHeight(photo.height);
        editStateManager.setBlurLevel(photo.blur);
        editStateManager.setColorLevel(photo.colorLevel);
        editStateManager.setCheekThinning(photo.cheekingLevel);
        editStateManager.setType(currentType);
        editStateManager.setCurrentPosition(currentPosition);
        editStateManager.setSourceId(photo.sourceId);
        Router.get().goActivity(this, EditActivity2.class);
    }

    /**
     * Fills EditStateManager the same way as toEditActivity, then builds one CartPrintItem for the
     * photo, adds it to the print session's cart and opens CartActivity.
     */
    private void toPrint(Photo photo, IDSize idSize) {
        EditStateManager editStateManager = EditStateManager.getInstance();
        editStateManager.resetAll();
        editStateManager.setIdSize(idSize);
        editStateManager.setPhotoPath(photo.originPath);//原图路径
        editStateManager.setLocalMaskUrl(photo.resPath);//带底图蒙板本地路径
        editStateManager.setMaskUrl(photo.httpUrl);//带底图时蒙板在线地址
        editStateManager.setCropMode(photo.clothesId);
        editStateManager.setCurrentColor(photo.bgColor);//默认底色
        editStateManager.setDressing(photo.isDressing);//是否美裝
        editStateManager.setKeepOriginal(photo.isBeautiful);//是否美颜
        editStateManager.setLocalMaskUrlWithClothes(photo.resPathClothes);//换装
        editStateManager.setPoseClothesResID(photo.apiclothesId);
        editStateManager.setWidth(photo.width);
        editStateManager.setHeight(photo.height);
        editStateManager.setBlurLevel(photo.blur);
        editStateManager.setColorLevel(photo.colorLevel);
        editStateManager.setCheekThinning(photo.cheekingLevel);
        editStateManager.setType(photo.currentType);
        editStateManager.setCurrentPosition(photo.currentPosition);
        editStateManager.setSourceId(photo.sourceId);
        CartPrintItem cartItem = new CartPrintItem();
        cartItem.setZZFW(false);
        cartItem.setIdSize(idSize);
        cartItem.setCurrentBgColor(photo.bgColor);
        // indexOf gives -1 when the photo's colour is not in the size's list; with the custom list
        // (white, blue, red, blue, red and grey gradients) a blue photo gives index 1.
        cartItem.setCurrentBgColorIndext(idSize.getBgcolor().indexOf(photo.bgColor));
        // A count that is not a whole number makes parseInt throw NumberFormatException before the
        // cart item is added.
        cartItem.setPdCount(Integer.parseInt(idSize.getCount()));
        LinkedHashMap<String, String> imagesByColor = new LinkedHashMap<String, String>();
        LinkedHashMap<String, String> composeImagesByColor = new LinkedHashMap<String, String>();
        // Both maps have a single key, the photo's background colour, mapping to path and pbPath
        // respectively.
        imagesByColor.put(photo.bgColor, photo.path);
        composeImagesByColor.put(photo.bgColor, photo.pbPath);
        cartItem.setImages(imagesByColor);
        cartItem.setComposeImages(composeImagesByColor);
        PrintSession.getInstance().getCartItems().add(cartItem);
        Router.get().goActivity(getActivity(), CartActivity.class, 1);
    }
}
