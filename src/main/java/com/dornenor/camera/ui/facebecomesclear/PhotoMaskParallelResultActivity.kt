/*
 * Shows a picture next to its processed result, and lets a VIP user save the result to the
 * gallery. onCreate loads the picture from the "imagePath" extra on a background coroutine and
 * writes a resized copy. It reads that copy back into originalBitmap and fits the card view to its
 * shape. If the parameter has a router, a scaled copy goes to the view model, which reports back
 * through ResultCallback. On success the result URL is loaded into newBitmap, the compare view
 * shows original and result, and the title text becomes the save button. isSaved controls both
 * repeat saves and the back-press warning.
 */
package com.dornenor.camera.ui.facebecomesclear

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.solnero.permissionmanager.PermissionCallback
import com.solnero.permissionmanager.PermissionSettings
import com.solnero.sensors.SensorsTrackerFactory
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.util.BitmapUtil
import com.dornenor.camera.R
import com.dornenor.camera.base.ui.BaseActivity
import com.dornenor.camera.base.ui.ToolBarConfig
import com.dornenor.camera.base.utils.MyLog
import com.dornenor.camera.base.utils.PermissionHelper
import com.dornenor.camera.base.utils.Router
import com.dornenor.camera.base.utils.ToastUtil
import com.dornenor.camera.databinding.ActivityPhotoMaskParallelResultBinding
import com.dornenor.camera.ui.PermissionExplainBean
import com.dornenor.camera.ui.dialog.AlertDialog
import com.dornenor.camera.ui.dialog.LoadingDialogHelper
import com.dornenor.camera.ui.dialog.PermissionExplainDialog
import com.dornenor.camera.ui.utils.LoginManager
import com.dornenor.camera.ui.vippay.VipPaymentActivity
import com.dornenor.camera.utils.PhotoExporter
import com.dornenor.camera.utils.analytics.EventTracker
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class PhotoMaskParallelResultActivity : BaseActivity<ActivityPhotoMaskParallelResultBinding, PhotoMaskParallelResultModel>() {

    /**
     * Filled in onCreate by viewModel.construct. Its router decides whether any processing request
     * is sent; when it is null the page only shows the original on both sides.
     */
    var parameter: ClearParameter? = null

    /**
     * Created on first use and shared by the processing flow and save(). Each show() is matched by
     * a dismiss() in a success or failure path.
     */
    val loadingDialog: Dialog by lazy {
        LoadingDialogHelper.createLoadingDialog(this, getString(R.string.image_process_dialog_msg))
    }

    /**
     * Posting onto the card view delays the work until after a layout pass, so measuredWidth and
     * measuredHeight hold real sizes rather than 0. The card view is then resized to the aspect
     * ratio of originalBitmap, which must already be assigned.
     */
    fun adjust(view: View, width: Int, height: Int) {
        viewDataBinding.cardView.post {
            flWidth = viewDataBinding.cardView.measuredWidth
            flHeight = viewDataBinding.cardView.measuredHeight
            setLayout(originalBitmap.width.toFloat(), originalBitmap.height.toFloat())
        }
    }

    /**
     * Runs call at once when both storage permissions are held. Otherwise it shows an explanation
     * dialog first. The dialog's cancel button starts the real request, and its confirm button
     * closes the page.
     */
    private fun checkToMakePhotos(call: () -> Unit) {
        if (!hasSelfPermissions()) {
            val permissions = arrayOf<String>(
                READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE
            )
            val datas: MutableList<PermissionExplainBean> = java.util.ArrayList<PermissionExplainBean>()

            //获取相册权限提醒
            datas.add(
                PermissionExplainBean(
                    R.mipmap.permission_storage,
                    this.getString(R.string.explain_storage),
                    this.getString(R.string.explain_storage_for_camera),
                    READ_EXTERNAL_STORAGE
                )
            )
            val size = datas.size
            for (i in 0 until size) {
                // Keeps only explanation entries whose permission is still denied, so the dialog
                // does not explain permissions that were already granted.
                if (checkSelfPermission(datas[i].tip) != PackageManager.PERMISSION_DENIED) {
                    datas.removeAt(i)
                    MyLog.e("removeAt")
                }
            }

            val dialog = PermissionExplainDialog.Builder()
                .setMessage(getString(R.string.permission_explain_content))
                .setPermissions(datas)
                .setCancelListener { view: View? ->

                    PermissionSettings(this)
                        .request(permissions, object :
                            PermissionCallback {
                            override fun onGranted() {
                                call()
                            }

                            // Refusing the permission closes the page, so nothing is saved.
                            override fun onDenied(deniedPermission: List<String>?) {
                                finish()
                                MyLog.e("onDenied,deniedPermission size = " + deniedPermission?.size + " , data size = " + datas.size)
                            }

                            // When a rationale is due, the action runs only if permission is held.
                            // Then system settings open and this page closes.
                            override fun onShouldShowRationale(deniedPermission: List<String>?) {
                                MyLog.e("onShouldShowRationale")
                                if (hasSelfPermissions()) call()
                                PermissionSettings.openSettings(this@PhotoMaskParallelResultActivity)
                                finish()
                            }
                        })
                }
                .setConfirmListener { view: View? ->
                    finish()

                }
                .show()
            dialog.show(supportFragmentManager, "dialog")

        } else {
            call()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_mask_parallel_result
    }

    /**
     * Both read and write storage permissions must be held for this to return true.
     */
    private fun hasSelfPermissions(): Boolean {
        return PermissionHelper.hasPermission(
            this,
            arrayOf<String>(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        )
    }

    override fun getToolBarConfig(): ToolBarConfig {
        return ToolBarConfig().setTitle(pageName).setNavButton(R.drawable.ic_back)
    }

    /**
     * Once the result has been saved, back closes the page right away. Before that, a confirmation
     * dialog appears, and only its second button goes on with the normal back action.
     */
    override fun onBackPressed() {
        if (isSaved) {
            super.onBackPressed()
        } else {
            val build = AlertDialog.Builder()
                .setTitle("图片尚未保存，确定不保存退出吗？")
            build.setSecondTextColor(ContextCompat.getColor(this@PhotoMaskParallelResultActivity, R.color.color_95AAFF))
                .setSecondListener { super.onBackPressed() }
                .build()
                .show(supportFragmentManager, "onBackPressed")
        }
    }

    /**
     * Assigned in onCreate on the main thread after the picture is loaded and resized. Reading it
     * before then throws.
     */
    lateinit var cropResultFile: File

    /**
     * Measured card view width. It stays 0 until the post in adjust runs, and setLayout divides by
     * flHeight, so setLayout must run only after measuring.
     */
    private var flWidth = 0

    private var flHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener {
            EventTracker.trackClick("", "模糊变高清", "", "", "返回")
            onBackPressed()
        }
        viewDataBinding.titleText.visibility = View.GONE

        // The "FACE_BECOMES_CLEAR" key picks which processing setup the view model builds for this
        // page.
        parameter = viewModel.construct(resources, "FACE_BECOMES_CLEAR")

        // A missing extra becomes an empty path; Glide then fails to load it and the catch below
        // ends the coroutine.
        val imagePath = intent.getStringExtra("imagePath") ?: ""

        // Glide's submit().get() blocks until the bitmap is ready, so it has to run off the main
        // thread. All view work is then moved back to Dispatchers.Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = try {
                Glide.with(this@PhotoMaskParallelResultActivity).asBitmap().load(imagePath).submit().get()
            } catch (e: Exception) {
                MyLog.e("load image failed: " + e.message)
                // On a load failure the coroutine stops quietly: no bitmap is shown and no request
                // is sent.
                return@launch
            }
            // Only pictures whose longer side is over 2000 are passed through limitBitmapSize. A
            // 4000x3000 picture is limited, while a 1600x1200 one is used as it is. A null from
            // the limiter is reported with a toast below.
            val resultBitmap = if (max(bitmap.width, bitmap.height) > 2000) BitmapUtil2.instance.limitBitmapSize(bitmap, 2000) else bitmap
            withContext(Dispatchers.Main) {
                if (resultBitmap == null) {
                    ToastUtil.show("图片压缩失败，请重试!")
                } else {
                    // The resized bitmap is adjusted for face detection and written to the picture
                    // directory. Every later step works from that file instead of the decoded
                    // bitmap.
                    val changeSize = BitmapUtil2.instance.fitForFaceDetection(resultBitmap)

                    cropResultFile = BitmapUtil2.instance.saveToPictureDir(this@PhotoMaskParallelResultActivity, changeSize)

                    val file = Uri.fromFile(cropResultFile)
                    val imageInputStream = contentResolver.openInputStream(file)
                    // use closes the input stream once decoding ends, whatever the outcome.
                    originalBitmap = imageInputStream.use { BitmapFactory.decodeStream(it) }
                    adjust(viewDataBinding.cardView, originalBitmap.width, originalBitmap.height)
                    viewDataBinding.apply {
                        // Before any result arrives, both halves of the compare view show the
                        // original picture.
                        sidedView.apply {

                            setDrawableLeft(BitmapDrawable(originalBitmap))
                            setDrawableRight(BitmapDrawable(this@PhotoMaskParallelResultActivity.resources, originalBitmap))

                        }
                    }
                    val router = parameter?.router
                    router?.let {
                        // The loading dialog stays up until ResultCallback reports failure, or
                        // until the result bitmap has loaded or failed.
                        loadingDialog.show()
                        val tempPic =
                            applicationContext.filesDir.path + File.separator + "temporary"
                        Glide.with(this@PhotoMaskParallelResultActivity).asBitmap().load(cropResultFile)
                            .override(
                                1920, 1920,
                            )
                            .signature(ObjectKey(UUID.randomUUID().toString()))
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    val widthHeight = resource.width.toFloat() / resource.height
                                    val translate =
                                        viewDataBinding.cardView.width.toFloat() / viewDataBinding.cardView.height
                                    // Scales the bitmap to fit inside the card view while keeping
                                    // its aspect ratio. Take a 750x1500 card (ratio 0.5) and a
                                    // 1920x1440 bitmap (ratio 1.333). The bitmap is wider, so the
                                    // width is pinned to 750 and the height becomes 750 / 1.333 =
                                    // 562.
                                    val zoomedBmp = if (widthHeight > translate) {
                                        BitmapUtil.zoomImg(
                                            resource, viewDataBinding.cardView.width,
                                            (viewDataBinding.cardView.width / widthHeight).toInt()
                                        )
                                    } else {
                                        BitmapUtil.zoomImg(
                                            resource, (viewDataBinding.cardView.height * widthHeight).toInt(),
                                            viewDataBinding.cardView.height
                                        )
                                    }

                                    BitmapUtil2.instance.saveBitmap(zoomedBmp, tempPic, "temp.jpg")
                                    // The scaled bitmap goes to the view model together with the
                                    // router. The outcome arrives through requestCallback's
                                    // methods.
                                    viewModel.photoDealWithResult(zoomedBmp, it, requestCallback)

                                }

                                override fun onLoadCleared(placeholder: Drawable?) {

                                }

                            })
                    }

                }
            }
        }
    }

    /**
     * Holds the activity so its callbacks can reach the binding, the loading dialog and the
     * bitmaps.
     */
    val requestCallback =  ResultCallback(this)

    /**
     * Set only when the result URL has loaded in ResultCallback. save() writes this bitmap, so it
     * must be assigned before a save runs.
     */
    lateinit var newBitmap: Bitmap

    /**
     * Becomes true only after the PNG has been written and copied to the gallery. After that,
     * further saves just show a toast, and back no longer asks for confirmation.
     */
    var isSaved = false

    /**
     * The order is permission check, then VIP check, then the saved check. Non-VIP users go to the
     * payment page, and nothing is written.
     */
    fun save(id: Int) {
        EventTracker.trackClick("", "模糊变高清", "", "", "保存到相册")
        checkToMakePhotos {
            if (LoginManager.INSTANCE.isVip()) {
                if (isSaved) {
                    ToastUtil.show("图片已保存至相册")
                } else {
                    // Tracking for the button id runs only when a sensors tracker exists and the
                    // view model finds an entry for it.
                    if (SensorsTrackerFactory.getSensorsTracker() != null) {
                        val bean = viewModel.findBuriedPoint(parameter, id)
                        if (bean != null) {
                            EventTracker.trackClick(
                                "",
                                bean.title,
                                bean.tabName,
                                "",
                                bean.module
                            )
                        }
                    }
                    // The millisecond timestamp in the file name gives each save its own file in
                    // the works directory.
                    val savePath: String = SAVE_WORKS_PATH + File.separator + System.currentTimeMillis() + ".png"
                    loadingDialog.show()
                    // Compressing and writing run on IO. The loading dialog is dismissed and
                    // isSaved is set only after the copy to the gallery, back on the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val saveFile = File(savePath)
                        if (!saveFile.exists()) {
                            saveFile.createNewFile()
                        }
                        val ostream = FileOutputStream(saveFile)
                        newBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream)
                        ostream.flush()
                        ostream.close()
                        PhotoExporter.getInstance().copyToPhotos(savePath)
                        withContext(Dispatchers.Main) {
                            loadingDialog.dismiss()
                            isSaved = true
                            ToastUtil.show("保存成功")
                        }
                    }

                }
            } else {
                Router.get().goActivity(getActivity(), VipPaymentActivity::class.java)
            }
        }
    }

    override fun getPageName(): String {
        return "模糊变高清"
    }

    lateinit var originalBitmap: Bitmap
    /**
     * Fits the card view inside the measured frame at the picture's aspect ratio. Take a frame of
     * 1000x1500 (ratio 0.667). A 4000x3000 picture (ratio 1.333) is wider, so its width becomes
     * 1000 and its height 1000 / 1.333 = 750. A 1000x2000 picture (ratio 0.5) is narrower, so its
     * height becomes 1500 and its width 0.5 × 1500 = 750.
     */
    private fun setLayout(width: Float, height: Float) {
        // 容器宽高比
        val frameRatio = flWidth.toFloat() / flHeight.toFloat()
        // 图片宽高比
        val imageRatio = width / height
        // 分别以宽或高为基准，结合两者比例进行布局调整
        if (frameRatio > imageRatio) {
            val params: ViewGroup.LayoutParams = viewDataBinding.cardView.getLayoutParams()
            params.height = flHeight
            params.width = (imageRatio * flHeight).toInt()
            viewDataBinding.cardView.setLayoutParams(params)
        } else {
            val params: ViewGroup.LayoutParams = viewDataBinding.cardView.getLayoutParams()
            params.width = flWidth
            params.height = (flWidth / imageRatio).toInt()
            viewDataBinding.cardView.setLayoutParams(params)
        }
    }

    /**
     * Worked out again on every read, and it creates the directory if needed. With storage
     * mounted, the base is the public DCIM folder on SDK 29 and above, or the storage root below
     * that. Without mounted storage, it falls back to the app's private files directory.
     */
    val SAVE_WORKS_PATH: String
        get() {
            val save: String
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                save = if (Build.VERSION.SDK_INT >= 29) {
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                } else {
                    Environment.getExternalStorageDirectory().absolutePath
                }
            } else {
                save = applicationContext.filesDir.toString()
            }

            val path = save + File.separator + "weidu" + File.separator + "rec" + File.separator + "works"
            val cameraFile = File(path)
            if (!cameraFile.exists()) {
                cameraFile.mkdirs()
            }
            return path
        }

    /**
     * Gets the processing outcome from the view model. Progress and Base64 results are ignored;
     * only the failure and URL callbacks change the screen.
     */
    class ResultCallback(private val activity: PhotoMaskParallelResultActivity): RequestCallback {
        override fun onProgress(progress: Int) {

        }

        /**
         * On failure the dialog closes and the message is shown as it is. The save button stays
         * hidden.
         */
        override fun onTaskProcessFailure(message: String) {
            activity.loadingDialog.dismiss()
            ToastUtil.show(message)
        }

        override fun onTaskProcessSucceedBase64(base64: String) {

        }

        /**
         * The save button is shown before the result bitmap finishes loading. If that load fails,
         * onLoadFailed hides the button again.
         */
        override fun onTaskProcessSucceed(url: String) {
            activity.viewDataBinding.titleText.visibility = View.VISIBLE
            activity.viewDataBinding.titleText.setOnClickListener {
                activity.save(R.id.titleText)
            }
            // The result URL is loaded at up to 1920 on each side, the same size limit used for
            // the request input.
            Glide.with(activity).asBitmap()
                .load(url)
                .override(1920, 1920)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        activity.newBitmap = resource

                        activity.viewDataBinding.apply {
                            sidedView.apply {
                                setDelimiterColor(ContextCompat.getColor(activity, R.color.white))
                                setArrow(ContextCompat.getDrawable(activity, R.mipmap.ic_center_arrow))
                                setTextBackground(0x40000000)
                                setTextColor(ContextCompat.getColor(activity, android.R.color.white))

                                // 初始化界面
                                setDrawableLeft(BitmapDrawable(activity.originalBitmap))
                                // After success, the left side shows the original and the right
                                // side the processed result.
                                setDrawableRight(BitmapDrawable(activity.resources, activity.newBitmap))
                            }
                        }
                        activity.loadingDialog.dismiss()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        activity.viewDataBinding.titleText.visibility = View.GONE
                        activity.loadingDialog.dismiss()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
        }

    }
}
