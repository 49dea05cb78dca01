/*
 * Presents a selectable grid of device images for a picker, configured by the MediaOptions passed
 * in the fragment arguments. onCreate reads the options, limits and pre-checked paths, and
 * onViewCreated wires the views and attaches both presenters, which call back into onAlbumsLoaded,
 * onLoadingRequested and onImagesLoaded. Selection counts flow from the adapter through
 * checkedCountLiveData into the import button's label and enabled state. Importing resolves file
 * paths on the IO dispatcher and hands them to MediaPicker.onResult. Tapping an item opens
 * ImagePreViewActivity, whose result either finishes the host activity or replaces the adapter's
 * selection.
 */
package com.dornenor.camera.ui.album2.ui

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dornenor.camera.R
import com.dornenor.camera.base.ui.BaseFragment
import com.dornenor.camera.base.ui.BaseViewModel
import com.dornenor.camera.base.utils.MyLog
import com.dornenor.camera.base.utils.PermissionHelper
import com.dornenor.camera.base.utils.Router
import com.dornenor.camera.databinding.HomeHeaderBaseBinding
import com.dornenor.camera.model.idsize.IDSize
import com.dornenor.camera.ui.album2.MediaOptions
import com.dornenor.camera.ui.album2.MediaPicker
import com.dornenor.camera.ui.album2.MimeType
import com.dornenor.camera.ui.album2.UriPathUtils
import com.dornenor.camera.ui.album2.bean.Album
import com.dornenor.camera.ui.album2.bean.MediaItem
import com.dornenor.camera.ui.album2.presenter.AlbumListPresenter
import com.dornenor.camera.ui.album2.presenter.AlbumSelectPresenter
import com.dornenor.camera.ui.camera.CameraActivity
import com.dornenor.camera.ui.dialog.LoadingDialogHelper
import com.dornenor.camera.ui.view.ItemDividerDecoration
import com.dornenor.camera.utils.AppUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageListFragment() : BaseFragment<HomeHeaderBaseBinding, BaseViewModel<ImageListFragment>>(),
    AlbumListPresenter.AlbumListView, AlbumSelectPresenter.SelectView, CheckedItemsReceiver {

    private val imageCount = 3
    private val albumPresenter = AlbumListPresenter()
    private val selectPresenter = AlbumSelectPresenter()
    /**
     * Handed to the adapter and observed in onViewCreated, so every change to the selected count
     * re-renders the import button.
     */
    private val checkedCountLiveData = MutableLiveData<Int>()
    /**
     * Lazy because it reads options, which only exist once onCreate has run; the first access in
     * onCreate comes after options is assigned.
     */
    private val adapter by lazy {
        MediaGridAdapter(
            checkedCountLiveData,
            options.spanCount == 1
        ).also {
            // Picks the empty-grid text from the requested types: exactly [HEIC] gets the Heic
            // text, and a list holding all of RAW, RAW2 and ARW gets the Raw text, so [RAW, RAW2,
            // ARW, JPEG] still shows the Raw text while [RAW, JPEG] keeps the adapter default.
            if (options.mediaTypes?.size == 1 && options.mediaTypes!![0] == MimeType.HEIC)
                it.setEmptyText("未搜索到Heic")
            else if (options.mediaTypes?.containsAll(
                    listOf(
                        MimeType.RAW,
                        MimeType.RAW2,
                        MimeType.ARW
                    )
                ) == true
            ) {
                it.setEmptyText("未搜索到Raw")
            }
        }
    }


    private lateinit var tvAlbum: TextView
    private lateinit var btnImport: Button
    private var maxCount: Int = 1
    private var minCount: Int = 1


    private lateinit var iconArrow: View
    private lateinit var options: MediaOptions

    private var loadingDialog: Dialog? = null

    private var albumPop: AlbumPop? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private fun formatImportText(count: Int): String {
        // Fills the resource's placeholder with "selected/max", so 2 selected with maxCount 9
        // yields "2/9".
        return String.format(getString(R.string.sdk_album_import), "$count/$maxCount")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }


    /**
     * Bound to closeImage; the throttle only guards the exit, while the click is tracked on every
     * tap.
     */
    private fun onAlbumButtonClick(view: View) {
        if (AppUtils2.isClickAllowed()) {
            MediaPicker.finishWithExit(requireActivity())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * Shows the popup only once onAlbumsLoaded has created it; before that the tap just updates
     * tab selection.
     */
    private fun onAlbumTabClick(view: View) {
        if (albumPop != null) {
            albumPop?.show()
        }
        updateTabSelection(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onImportButtonClick(view: View) {
        if (AppUtils2.isClickAllowed()) {
            importCheckedImages()
            MediaPicker.onFileSelected.invoke("导入")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

    /**
     * On granted camera permission opens the camera; the denial callback does nothing.
     */
    private fun onCameraButtonClick(view: View) {
        if (AppUtils2.isClickAllowed()) {
            PermissionHelper.requestCamera(requireActivity(), {
                toMakePhotos(IDSize())
            }, {})
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Marks only the tapped view as selected and clears the rest; tabViews currently holds just
     * mAllTab.
     */
    private fun updateTabSelection(view: View) {
        val iterator: Iterator<*> = tabViews.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as View
            next.isSelected = next == view
        }
    }

    private fun onImageItemClick(dataPosition: Int, mediaItem: MediaItem, view: View) {
        Log.d(
            "ImageListFragment",
            "initModule() called with: _ = $mediaItem, dataPosition = $dataPosition, _ = "
        )
        val intent = Intent(requireContext(), ImagePreViewActivity::class.java)
        // A spanCount of 1 is treated as single-item mode and passes only the tapped item;
        // otherwise the full item list travels through the shared MediaPicker.mediaItems instead
        // of the intent, alongside the current selection and the min/max limits.
        if (options.spanCount == 1) {
            intent.putExtra("mediaItem", mediaItem)
        } else {
            MediaPicker.mediaItems = adapter.getData()
            intent.putParcelableArrayListExtra(
                "checkImageList",
                adapter.getSelectedItems()
            )
            intent.putExtra("position", dataPosition)
            intent.putExtra("maxnum", maxCount)
            intent.putExtra("minnum", minCount)
        }
        activityResultLauncher.launch(intent)

    }


    private fun initViews(rootview: View) {
        // Must run before anything reads tabViews, since that lazy list captures mAllTab on first
        // access.
        mAllTab = rootview.findViewById<View>(R.id.ll_show_pop)!!
        iconArrow = rootview.findViewById<View>(R.id.iv_arrow)!!
        tvAlbum = rootview.findViewById<TextView>(R.id.tv_title)!!
        btnImport = rootview.findViewById<Button>(R.id.btn_import)!!

        btnImport.setOnClickListener {
            onImportButtonClick(it)
        }
        // Called after mAllTab is assigned, which is what makes the lazy tabViews safe to build
        // here.
        updateTabSelection(mAllTab)
        mAllTab.setOnClickListener {
            onAlbumTabClick(it)
        }
    }

    /**
     * Does nothing when no items are selected, so the loading dialog never appears for an empty
     * import.
     */
    private fun importCheckedImages() {
        val checkedImages = adapter.selectedItems
        if (checkedImages.isNotEmpty()) {
            lifecycleScope.launch {
                showLoadingDialog()
                val list = ArrayList<String>()
                withContext(Dispatchers.IO) {
                    // Items without a path get one resolved from their uri and mediaId and stored
                    // back on the item, so a later import of the same item skips the lookup.
                    checkedImages.forEach {
                        if (TextUtils.isEmpty(it.path)) {
                            it.path = UriPathUtils.getPathOrFallback(
                                requireActivity(),
                                it.uri,
                                it.mediaId,
                            )
                        }
                        list.add(it.path)
                    }
                }
                // In single-item mode only, the first file is checked against options.maxSize; an
                // oversized file shows a toast and returns before onResult, so nothing is
                // delivered.
                if (options.spanCount == 1 && list.isNotEmpty()) {
                    val length = File(list[0]).length()
                    if (length > options.maxSize) {
                        dismissLoadingDialog()
                        ToastUtils.showShortToast(requireActivity(), getString(R.string.max_size))
                        return@launch
                    }
                }
                MediaPicker.onResult?.invoke(requireActivity(), list)
                dismissLoadingDialog()
            }
        }
    }


    private fun updateImportButton(binding: HomeHeaderBaseBinding, integer: Int) {
        binding.actionButton.setText(formatImportText(integer))
        // Import is enabled only once the count reaches minCount, e.g. with minCount 1 a count of
        // 0 disables it and 1 enables it.
        binding.actionButton.setEnabled(integer >= minCount)
    }

    private var rotationAnimator: ObjectAnimator? = null



    private fun showAlbum(album: Album) {
        this.selectPresenter.selectAlbum(album,0)
        this.tvAlbum.text = album.bucketName
    }

    /**
     * Handles results from the preview screen launched in onImageItemClick.
     */
    private fun onActivityResult(activityResult: ActivityResult) {
        val intent = activityResult.data

        // An "exit" flag from the preview closes the whole host activity instead of syncing
        // selection.
        if (intent?.getBooleanExtra("exit", false) == true) {
            requireActivity().finish()
            return
        }
        // A missing list becomes empty, which clears the adapter's selection.
        val checkImageList =
            intent?.getParcelableArrayListExtra<MediaItem>("checkImageList") ?: ArrayList()
        adapter.setSelectedItems(checkImageList)
    }

    /**
     * Cancels a still-running rotation first so two animators never drive the arrow at once; show
     * rotates 0 to 180 degrees and hide rotates back.
     */
    private fun animateArrow(show: Boolean) {
        if (rotationAnimator != null) {
            if (rotationAnimator!!.isRunning) {
                rotationAnimator!!.cancel()
            }
        }
        val angle = if (show) floatArrayOf(0.0f, 180.0f) else floatArrayOf(180.0f, 0.0f)
        rotationAnimator = ObjectAnimator.ofFloat(iconArrow, "rotation", *angle)
        rotationAnimator!!.duration = 200L
        rotationAnimator!!.start() // Start the animation
    }


    private lateinit var mAllTab: View
    private val tabViews: ArrayList<View> by lazy {
        arrayListOf(mAllTab)
    }

    /**
     * The dialog is created on first use and reused for later shows.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(requireContext(), "")
        }
        loadingDialog?.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.album_fragment_image_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "options" argument is required; the non-null assertion throws if it is absent.
        options = arguments?.getParcelable("options")!!
        maxCount= options.maxCount
        minCount = options.minCount
        arguments?.getInt("cameraFlag", 0)
        val checkList = arguments?.getStringArrayList("checkList") ?: ArrayList()
        // Pre-checked entries arrive as bare paths and are wrapped in MediaItems carrying only a
        // path.
        val checkedItems =
            checkList.map { MediaItem().apply { path = it } }.toCollection(ArrayList())
        this.adapter.addCheckedItems(checkedItems)
    }

    override fun onPause() {
        super.onPause()
        val finishing = requireActivity().isFinishing
        // Only when the activity is finishing are the shared MediaPicker callback and item list
        // cleared, so a plain pause keeps them for the preview screen.
        if (finishing) {
            MediaPicker.onResult = null
            MediaPicker.mediaItems=null
        }
        Log.d("ImageListFragment", "onPause() called $finishing")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(
            "ImageListFragment",
            "onViewCreated() called with: view = $view, savedInstanceState = $savedInstanceState"
        )
        viewDataBinding?.apply {
            arrowImage.visibility = if (options.isShowCamera) View.VISIBLE else View.GONE
            arrowImage.setOnClickListener {
                onCameraButtonClick(it)
            }
            closeImage.setOnClickListener { onAlbumButtonClick(it) }
            this@ImageListFragment.initViews(view)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), imageCount)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(ItemDividerDecoration(adapter, imageCount, 3))
            recyclerView.addOnItemTouchListener(DragSelectTouchListener(recyclerView, adapter))
            adapter.setMaxCount(maxCount)
            adapter.setOnItemClickListener { pos, item, itemView ->
                onImageItemClick(
                    pos,
                    item,
                    itemView
                )
            }
            checkedCountLiveData.observe(viewLifecycleOwner) { integer ->
                updateImportButton(
                    this@apply,
                    integer
                )
            }
            // Seeds the count with the pre-checked items so the button shows the right text and
            // state before any tap.
            checkedCountLiveData.value = adapter.selectedItems.size
        }

        albumPresenter.attach(requireActivity(), this, options)
        selectPresenter.attach(requireActivity(), this, options)
        albumPresenter.loadAlbums()
        // Requests images for a default Album before the user picks one from the popup.
        selectPresenter.selectAlbum(Album(),0)
        activityResultLauncher =
            requireActivity().registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback<ActivityResult> { activityResult: ActivityResult ->
                    onActivityResult(activityResult)
                })
    }

    private val handler = Handler()

    override fun onAlbumsLoaded(albums: List<Album>?) {
        MyLog.e("albumList size ${albums?.size}")
        MyLog.e("options = ${options}")
        // The popup is built once, on the first load, with its callbacks; later loads only replace
        // its data.
        if (this.albumPop == null) {
            albumPop = AlbumPop(requireContext(), options)
            albumPop?.setCallback { album ->
                showAlbum(album)
            }
            albumPop?.setShowCallback {
                animateArrow(it)
            }
        }
        albumPop?.setData(albums)
    }

    override fun onLoadingRequested() {
        showLoadingDialog()
    }


    /**
     * The idSize argument is unused; this always opens CameraActivity.
     */
    override fun toMakePhotos(idSize: IDSize) {
        Router.get().goActivity(requireContext(), CameraActivity::class.java)

    }

    /**
     * Closes the dialog opened by onLoadingRequested; a null list adds nothing.
     */
    override fun onImagesLoaded(images: List<MediaItem>?) {
        dismissLoadingDialog()
        adapter.addAll(images ?: ArrayList())
    }

    /**
     * Keeps only already-selected items that also appear in checkList, in the adapter's order;
     * entries in checkList that were not selected are not added.
     */
    override fun setCheckedItems(checkList: ArrayList<MediaItem>) {
        val list = ArrayList<MediaItem>()
        adapter.selectedItems.forEach {
            if (checkList.contains(it)) {
                list.add(it)
            }
        }
        adapter.selectedItems = list
    }


}
