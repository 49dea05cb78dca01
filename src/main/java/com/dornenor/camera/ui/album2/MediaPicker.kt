package com.dornenor.camera.ui.album2

import android.app.Activity
import android.content.Intent
import com.dornenor.camera.ui.album2.bean.MediaItem
import com.dornenor.camera.ui.utils.ActivityStack

/**
 * Opens the gallery picker (AlbumActivityV2 with ImageListFragment, or the fragment named) and hands the
 * chosen paths to onResult. The picker screens share onResult and the grid's items through this object.
 */
object MediaPicker {
    /** The picker screen, opened by name. */
    private const val PICKER_ACTIVITY = "com.dornenor.camera.ui.album2.ui.AlbumActivityV2"

    /** Called with the picker activity and the chosen file paths. */
    var onResult: ((Activity, ArrayList<String>) -> Unit)? = null

    /** The grid's items, shared with the preview screen. */
    var mediaItems: List<MediaItem>? = null

    /** Told which button confirmed a choice ("导入"). */
    var onFileSelected: (String) -> Unit = {}

    @JvmName("mediaItemList")
    fun getMediaItems(): List<MediaItem>? = mediaItems

    /**
     * @param maxCount most photos that can be chosen
     * @param checkList paths shown as already chosen
     * @param minCount fewest photos the import button takes
     * @param isShowCamera shows the camera entry in the picker's title bar
     * @param single one tap picks one photo (spanCount 1)
     * @param mediaTypes the types listed, null for all images
     * @param fragmentName the picker page to show instead of ImageListFragment
     * @param cameraFlag passed to the page as "cameraFlag"
     */
    fun startPicker(
        maxCount: Int,
        activity: Activity,
        checkList: ArrayList<String>,
        minCount: Int,
        isShowCamera: Boolean,
        single: Boolean,
        mediaTypes: List<MimeType>?,
        fragmentName: String?,
        cameraFlag: Int,
        onResult: (Activity, ArrayList<String>) -> Unit
    ) {
        this.onResult = onResult
        val options = MediaOptions(maxCount, minCount, if (single) 1 else 0, isShowCamera, mediaTypes)
        val intent = Intent().setClassName(activity, PICKER_ACTIVITY)
        intent.putExtra("options", options)
        intent.putStringArrayListExtra("checkList", checkList)
        intent.putExtra("KEY_FRAGMENT_NAME", fragmentName ?: "")
        intent.putExtra("cameraFlag", cameraFlag)
        activity.startActivity(intent)
    }

    /** Closes the picker without a choice and forgets the shared state. */
    fun finishWithExit(activity: Activity) {
        onResult = null
        mediaItems = null
        activity.finish()
    }

    /** Closes the picker screen left open under a screen that took its result. */
    fun closePicker() {
        val picker = try {
            Class.forName(PICKER_ACTIVITY)
        } catch (e: ClassNotFoundException) {
            return
        }
        ActivityStack.getInstance().finishActivitiesOfClass(picker)
    }
}
