/*
 * Shows the chosen media as a strip of thumbnails whose data list is the selection itself, so
 * being in the list means being selected. toggleSelection adds or removes an item up to maxCount,
 * and each change writes the new item count to the shared LiveData. The close button on a
 * thumbnail removes it the same way. setCurrentItem moves a highlight to the item shown on the
 * current page, redrawing both the old and the new rows.
 */
package com.dornenor.camera.ui.album2.ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.dornenor.camera.R
import com.dornenor.camera.app.CameraApplicationBase
import com.dornenor.camera.base.ui.adapter.BaseBindingAdapter
import com.dornenor.camera.base.utils.MyLog
import com.dornenor.camera.databinding.ToolbarBinding
import com.dornenor.camera.ui.album2.bean.MediaItem

class MediaSelectAdapter(liveData: MutableLiveData<Int>) : BaseBindingAdapter<MediaItem, ToolbarBinding>() {
    private val selectionCount: MutableLiveData<Int> = liveData
    /**
     * Upper limit on selections; it stays 1 until setMaxCount is called.
     */
    private var maxCount = 1

    /**
     * 刷新item，仅当item已被选中时才刷新
     */
    private fun refreshItem(mediaItem: MediaItem?): Int {
        // Returns the item's index after asking that row to redraw, or -1 when the item is null or
        // not in the selection.
        if (mediaItem != null) {
            val valid = if (isSelected(mediaItem))
                mediaItem
            else
                null

            if (valid != null) {
                val position = data.indexOf(valid)
                if (position != -1) {
                    notifyItemChanged(position)
                }
                return position
            } else {
                return -1
            }
        }
        return -1
    }

    /**
     * 移除单个图片
     */
    private fun removeItemOnClick(item: MediaItem, view: View) {
        if (data != null) {
            data.remove(item)
        }
        // Publishes the new count so observers update after a removal.
        selectionCount.value = itemCount
        notifyDataSetChanged()
    }

    fun isSelected(t: MediaItem) = data.contains(t)

    fun setMaxCount(maxCount: Int){
        this.maxCount = maxCount
    }

    /**
     * 添加图片到列表中，并返回添加位置
     */
    fun toggleSelection(item: MediaItem): Int {
        val res: Int
        if (data.contains(item)) {
            // 如果该项已经被选中，取消选择
            data.remove(item)
            res = -1
            notifyDataSetChanged()
        } else {
            // At the limit nothing is added; a toast shows maxCount and -1 is returned.
            if (data.size < maxCount) {
                // 直接调用父类的add
                add(item)
                // The item is appended, so its index is the last one: adding a third item returns
                // 2.
                res = itemCount - 1
            } else {
                ToastUtils.showShortToast(CameraApplicationBase.getInstance(), CameraApplicationBase.getInstance().getString(R.string.multi_image_max_tips, maxCount))
                res = -1
            }
        }
        selectionCount.value = itemCount
        return res
    }

    val selectedItems: ArrayList<MediaItem> get() {
        MyLog.a("data size = " + data.size)
        // Returns a copy, so callers that change it leave the adapter's list as it is.
        return ArrayList(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.album_vm_check
    }

    override fun bind(dataBinding: ToolbarBinding, t: MediaItem, position: Int) {
        //加载图片
        Glide.with(dataBinding.avatarImage).load(t.path)
                .thumbnail(0.6f)
                .into(dataBinding.avatarImage)
        //首项添加起始间距
        val layoutParams = dataBinding.rootContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Only the first thumbnail gets a leading margin; every other row resets it to 0, which
        // matters when views are reused.
        layoutParams.marginStart = if (position == 0) {
            dataBinding.avatarImage.resources.getDimensionPixelOffset(R.dimen.margin_22dp)
        } else {
            0
        }
        dataBinding.rootContainer.layoutParams = layoutParams
        //移除按钮
        dataBinding.closeButton.setOnClickListener { removeItemOnClick(t, it) }
        //标记当前页对应的item
        dataBinding.avatarImage.isSelected = t == mCurrentItem
    }

    private var mCurrentItem: MediaItem? = null

    /**
     * @param currentPageItem viewpager 当前页
     * @return 刷新的item位置
     */
    fun setCurrentItem(currentPageItem: MediaItem): Int {
        //刷新未选中
        val oldItem = mCurrentItem
        mCurrentItem = currentPageItem
        // Redraws the old item so it loses the highlight; its position is not needed.
        refreshItem(oldItem)
        //刷新选中
        val position = refreshItem(mCurrentItem)

        return position
    }
}
