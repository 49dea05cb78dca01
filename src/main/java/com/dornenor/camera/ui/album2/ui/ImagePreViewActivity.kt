/*
 * Shows a swipeable preview of album images with a horizontal strip of the currently selected
 * ones, and hands the chosen file paths back through the shared MediaPicker result callback.
 * onCreate reads the image list, prior selection, start position and min/max counts, then initView
 * wires the pager, the strip adapter and the buttons. The selection count lives in liveCheckNum,
 * whose observer redraws the import button and the check mark. Importing resolves missing paths
 * off the main thread, invokes MediaPicker.onResult and finishes; going back instead returns the
 * selection as an intent result.
 */
package com.dornenor.camera.ui.album2.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dornenor.camera.R
import com.dornenor.camera.app.base.BaseActivity
import com.dornenor.camera.databinding.MainBinding
import com.dornenor.camera.ui.album2.MediaPicker
import com.dornenor.camera.ui.album2.UriPathUtils
import com.dornenor.camera.ui.album2.bean.MediaItem
import com.dornenor.camera.ui.album2.utils.ListUtils
import com.dornenor.camera.ui.view.ForwardLayoutManager
import com.dornenor.camera.ui.view.ReverseLayoutManager
import com.dornenor.camera.utils.AppUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagePreViewActivity : BaseActivity() {
    /**
     * Upper selection limit, shown as the denominator on the import button and passed to the
     * adapter.
     */
    private var maxnum = 1
    private var minnum = 1
    /**
     * Copy of the shared result callback taken in onCreate and put back in onRestart.
     */
    private var callback: ((Activity, ArrayList<String>) -> Unit)? = null
    private var currentPosition = 0
    private lateinit var imageList: ArrayList<MediaItem>
    private lateinit var checkImageList: ArrayList<MediaItem>
    private val liveCheckNum = MutableLiveData<Int>()

    /**
     * The selection adapter is handed the same LiveData the button observer in initView watches.
     */
    private val mCheckModule = MediaSelectAdapter(liveCheckNum)

    private fun getImportButtonText(limitNum: Int): String {
        val buttonText = getString(R.string.sdk_album_import)
        // The count is formatted into the string resource as one argument, so 2 selected of 9
        // gives "2/9".
        return String.format(buttonText, "$limitNum/$maxnum")
    }

    /**
     * 初始化布局
     */
    fun initView(dataBinding: MainBinding) {
        // 初始化按钮的显示
        liveCheckNum.observe(this) { limitNum ->
            dataBinding.fBtn.text = getImportButtonText(limitNum)
            // getOrNull yields null for an out-of-range position, so an empty list skips the
            // check-mark update.
            ListUtils.getOrNull(currentPosition, imageList)?.also { item ->
                dataBinding.statsTV5.isSelected = mCheckModule.isSelected(item)
                dataBinding.fBtn.isEnabled = limitNum >= minnum || minnum == 1
            }
            // With minnum 1 the button stays on with nothing checked while an image is shown;
            // the tap then picks that image.
            dataBinding.fBtn.isEnabled = limitNum >= minnum || minnum == 1 && imageList.isNotEmpty()
        }
        // 已选择的栏目列表
        val previewLinearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)// 预览adapter
        dataBinding.pager.adapter = PreviewPagerAdapter(imageList)// 当前的位置
        // Positions are zero-based, so the first of 5 images reads "1/5".
        dataBinding.statsTV1.text = "${currentPosition + 1}/${imageList.size}"
        dataBinding.pager.setCurrentItem(currentPosition)
        dataBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // 显示当前图片位置
                dataBinding.statsTV1.text = "${currentPosition + 1}/${imageList.size}"
                ListUtils.getOrNull(currentPosition, imageList)?.also { item ->
                    dataBinding.statsTV5.isSelected = mCheckModule.isSelected(item)
                    // setCurrentItem returns the strip position of the item, which is then
                    // scrolled into view.
                    scrollToPosition(
                        dataBinding, previewLinearLayoutManager,
                        mCheckModule.setCurrentItem(item)
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // 设置Recyclerview相关adapter
        mCheckModule.setMaxCount(maxnum)
        // Marks the starting image in the strip before the selection is added, so the first page
        // is highlighted.
        if (currentPosition in 0 until imageList.size)
            ListUtils.getOrNull(currentPosition, imageList)?.also(mCheckModule::setCurrentItem)
        dataBinding.rComic.layoutManager = previewLinearLayoutManager
        dataBinding.rComic.adapter = mCheckModule
        mCheckModule.addAll(checkImageList)
        // 点击已选中列表，跳转到对应的图片
        mCheckModule.setOnItemClickListener { _, item, _ ->
            val itemPosition = imageList.indexOf(item)
            if (itemPosition >= 0) {
                dataBinding.pager.currentItem = itemPosition
            }
        }
        // 点击是否选中
        dataBinding.statsTV5.setOnClickListener {
            if (imageList.isEmpty())
                return@setOnClickListener
            ListUtils.getOrNull(currentPosition, imageList)?.also { item ->
                val selectPosition = mCheckModule.toggleSelection(item)
                scrollToPosition(dataBinding, previewLinearLayoutManager, selectPosition)
            }
        }
        ListUtils.getOrNull(currentPosition, imageList)?.also { item ->
            dataBinding.statsTV5.isSelected = mCheckModule.isSelected(item)
        }
        // 初始化选择个数
        liveCheckNum.value = mCheckModule.getItemCount()
        // 点击返回，返回全部已选择的
        dataBinding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // 点击开始导入
        dataBinding.fBtn.setOnClickListener {
            // Repeated taps are dropped while isClickAllowed reports false.
            if (!AppUtils2.isClickAllowed()) return@setOnClickListener
            MediaPicker.onFileSelected.invoke("导入")

            // With nothing chosen, the image on screen is selected so the import always carries at
            // least one item.
            if (mCheckModule.selectedItems.isEmpty() && imageList.isNotEmpty()) {
                ListUtils.getOrNull(currentPosition, imageList)?.also { item ->
                    mCheckModule.toggleSelection(item)
                }
            }
            val selected = mCheckModule.selectedItems
            if (selected.isNotEmpty())
            {
                // Runs in lifecycleScope, so the work is cancelled if the screen is destroyed; the
                // callback and finish run back on the main thread after the IO block.
                lifecycleScope.launch {
                    val path= arrayListOf<String>()
                    withContext(Dispatchers.IO) {
                        selected.forEach {
                            // Items without a path get one from their uri and media id, and it is
                            // written back into the item so later reads reuse it.
                            it.path = if(TextUtils.isEmpty(it.path))UriPathUtils.getPathOrFallback(
                                this@ImagePreViewActivity,
                                it.uri,
                                it.mediaId
                            ) else it.path
                            path.add(it.path)
                        }
                    }

                    // If no callback is registered the screen still finishes without delivering
                    // paths.
                    MediaPicker.onResult?.invoke(this@ImagePreViewActivity, path)
                    finish()
                }
            }
        }
    }

    /**
     * 已选择列表，选中item滑动到屏幕内
     */
    private fun scrollToPosition(
        r: MainBinding, manager: LinearLayoutManager,
        selectPosition: Int
    ) {
        // Posted so the visible range is read after the strip has handled the adapter change just
        // made.
        r.rComic.post {
            val visibleStart = manager.findFirstVisibleItemPosition()
            val visibleEnd = manager.findLastVisibleItemPosition()
            // A target before the first visible item uses one scroller, one past the last visible
            // uses the other, and an already visible target needs no scroll.
            val target: RecyclerView.SmoothScroller = when {
                selectPosition in 0 until visibleStart -> ReverseLayoutManager(this)
                selectPosition > visibleEnd -> ForwardLayoutManager(this)
                else -> return@post
            }
            target.targetPosition = (selectPosition)
            manager.startSmoothScroll(target)
        }
    }

    /**
     * Every launch from this screen goes out with request code 1, so its result comes back to
     * onActivityResult; an options bundle, when given, is passed on with it.
     */
    override fun startActivity(intent: Intent) {
        startActivityForResult(intent, 1)
    }

    /**
     * Same routing for launches that carry options.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        startActivityForResult(intent, 1, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1 with RESULT_OK and data are used; a missing "checkList"
        // counts as an empty list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            (data.getStringArrayListExtra("checkList") ?: arrayListOf()).map { it ->
                MediaItem().apply {
                    // Only the path is filled in on each rebuilt item.
                    path = it
                }
            }.toCollection(ArrayList()).also(this::onChange)
        }
    }

    override fun onBackPressed() {
        val intent = Intent().apply {
            // The caller gets the selection even when the user leaves without importing.
            putParcelableArrayListExtra(
                "checkImageList", mCheckModule.selectedItems
            )
        }
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    fun onChange(checkList: ArrayList<MediaItem>) {
        // Keeps only the current selections that also appear in the returned list, then re-adds
        // them and publishes their count.
        val list = mCheckModule.selectedItems.filter { checkList.contains(it) }.toCollection(ArrayList())
        mCheckModule.addAll(list)
        liveCheckNum.setValue(list.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.album_fragment_image_preview, null, false)
        setContentView(view)
        // Captured here so onRestart can put the shared callback back after returning from another
        // screen.
        callback = MediaPicker.onResult
        imageList = arrayListOf()
        // Single mode sends just the tapped photo; the grid's list is shared otherwise.
        intent?.getParcelableExtra<MediaItem>("mediaItem")?.also(imageList::add)
            ?: MediaPicker.getMediaItems()?.also(imageList::addAll)
        checkImageList = intent?.getParcelableArrayListExtra("checkImageList") ?: arrayListOf()
        // Defaults start the pager at 0 and allow exactly one selection when extras are missing.
        currentPosition = intent?.getIntExtra("position", 0) ?: 0
        maxnum = intent?.getIntExtra("maxnum", 1) ?: 1
        minnum = intent?.getIntExtra("minnum", 1) ?: 1
        // The inflated layout must be a data binding layout, or the non-null assertion throws.
        val dataBinding = DataBindingUtil.bind<MainBinding>(view)!!
        initView(dataBinding)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "AlbumActivity onDestroy() called")
    }

    override fun onRestart() {
        super.onRestart()
        // Restores the callback seen at creation in case it was replaced while this screen was
        // stopped.
        MediaPicker.onResult = callback
    }

    companion object {
        const val TAG = "ImagePreViewActivity"
    }
}
