/*
 * Turns a launch request from a shortcut into one action, chosen by the "pageId" int extra, and
 * sends the user on to the main screen, the camera or the compress screen. toRouter is entered
 * through the suspend hook of BaseShortcutsActivity and branches on pageId. Most actions first
 * pass through checkToMakePhotos and continue only when its callback reports isVip as true. The
 * chosen size is handed to the camera screen through the EditStateManager singleton, not through
 * intent extras. Every path that leaves this screen ends with finish().
 */
package com.dornenor.camera.ui.shortcuts

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.bravotra.loginandpaylib.config.LoginType
import com.bravotra.loginandpaylib.listener.OnLoginListener
import com.dornenor.camera.base.utils.MyLog
import com.dornenor.camera.base.utils.Router
import com.dornenor.camera.base.utils.ToastUtil
import com.dornenor.camera.model.idsize.IDSize
import com.dornenor.camera.ui.MainActivity
import com.dornenor.camera.ui.MainFragmentViewModel
import com.dornenor.camera.ui.album2.MediaPicker
import com.dornenor.camera.ui.camera.CameraActivity
import com.dornenor.camera.ui.compress.CompressActivity
import com.dornenor.camera.ui.dialog.SizeInputDialog
import com.dornenor.camera.ui.edit.EditStateManager
import com.dornenor.camera.ui.utils.LoginManager
import com.dornenor.camera.utils.CameraHelper
import com.dornenor.camera.utils.analytics.EventTracker
import java.util.ArrayList
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ShortcutsVipPayActivity : BaseShortcutsActivity() {
    lateinit var viewModel: MainFragmentViewModel
    /**
     * Holds -1 when the extra is missing; no branch in toRouter matches -1, so nothing is opened,
     * while toFirstMain would still start MainActivity because -1 is not 0.
     */
    var pageId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MainFragmentViewModel::class.java)
        pageId = intent.getIntExtra("pageId", -1)
        // Only this observer carries a size from mMarryIDSize on to the camera; it resets the edit
        // state first so that no earlier crop or flag values leak into the new size.
        viewModel.mMarryIDSize.observe(this) { idSize ->
            EditStateManager.getInstance().resetAll()
            checkToMakePhotos(idSize) { idSize1, isVip ->
                if (isVip) {
                    toFirstMain()
                    toMakePhotos(idSize1)
                }
            }
        }
    }

    /**
     * Wrapping the when in async and awaiting it at once keeps this function suspended until the
     * branch body has returned; callbacks registered inside the branches still fire later.
     */
    override suspend fun toRouter(scope: CoroutineScope) {
        val re = scope.async {
            when (pageId) {
                0 -> {
                    EventTracker.trackClick(
                        "",
                        "卸载挽留",
                        "",
                        "",
                        "低至0.1/月"
                    )
                    val intent = Intent(this@ShortcutsVipPayActivity, MainActivity::class.java)
                    intent.putExtra("pageId", 0)
                    startActivity(intent)
                    // This branch opens MainActivity directly with pageId 0 and does not pass
                    // through checkToMakePhotos.
                    finish()
                }

                1 -> {
                    checkToMakePhotos(IDSize()) { _, isVip ->
                        if (isVip) {
                            EventTracker.trackClick(
                                "",
                                "卸载挽留",
                                "",
                                "",
                                "一寸照"
                            )
                            // Nothing here reads a result of getSizeByTab; the camera is reached
                            // only when mMarryIDSize emits, through the observer set up in
                            // onCreate.
                            viewModel.getSizeByTab("一寸", 2)
                        }
                    }
                }

                2 -> {
                    EventTracker.trackClick(
                        "",
                        "卸载挽留",
                        "",
                        "",
                        "自定义尺寸"
                    )
                    val sizeInputDialog = SizeInputDialog.getInstance()
                    sizeInputDialog.setSizeConfirmListener(object :
                        SizeInputDialog.SizeConfirmListener {
                        override fun onSizeConfirm(
                            isMmToPx: Int,
                            width: Int,
                            height: Int,
                        ) {
                            // A new list of background color names is built on every confirm and
                            // passed as the first IDSize argument.
                            val notCheckNameList: ArrayList<String> = ArrayList()
                            notCheckNameList.add("白")
                            notCheckNameList.add("蓝")
                            notCheckNameList.add("红")
                            notCheckNameList.add("蓝色渐变")
                            notCheckNameList.add("红色渐变")
                            notCheckNameList.add("灰色渐变")
                            notCheckNameList.add("藏青")
                            notCheckNameList.add("墨绿")
                            notCheckNameList.add("雾霾蓝")
                            notCheckNameList.add("香槟色")
                            notCheckNameList.add("朱红")

                            EditStateManager.getInstance().resetAll()
                            var sizeNumMm = ""
                            var sizeNumPx = ""
                            // Mode 0 means the user typed millimetres, and pixels are derived from
                            // them. For example, 25*35 mm gives 295.275 and 413.385, which round
                            // to "295*413 px". Height goes to setResultCode and width to setFlag,
                            // both in pixels in either mode.
                            if (isMmToPx == 0) {
                                sizeNumMm = "$width*$height mm"
                                val widthPx = width * 11.811f
                                val heightPx = height * 11.811f
                                sizeNumPx = "${widthPx.roundToInt()}*${heightPx.roundToInt()} px"
                                EditStateManager.getInstance().setResultCode(heightPx.roundToInt())
                                EditStateManager.getInstance().setFlag(widthPx.roundToInt())
                            } else {
                                // The pixel-input path runs the same factor in reverse. For
                                // example, 295*413 px gives 24.98 and 34.97, which round back to
                                // "25*35 mm".
                                val widthMm: Int = (width / 11.811f).roundToInt()
                                val heightMm: Int = (height / 11.811f).roundToInt()
                                sizeNumMm = "$widthMm*$heightMm mm"
                                sizeNumPx = "$width*$height px"
                                EditStateManager.getInstance().setResultCode(height)
                                EditStateManager.getInstance().setFlag(width)
                            }
                            val idSize = IDSize(
                                notCheckNameList,
                                "0",
                                5.toString() + "",
                                sizeNumPx,
                                "",
                                sizeNumMm,
                                ArrayList(),
                                "自定义尺寸",
                                ""
                            )
                            // Only the unit the user typed is set as a number on the IDSize; the
                            // other unit exists only in the display strings built above.
                            if (isMmToPx == 0) {
                                idSize.setHeight_mm(height)
                                idSize.setWidth_mm(width)
                            } else {
                                idSize.setHeight(height)
                                idSize.setWidth(width)
                            }
                            EditStateManager.getInstance().setIdSize(idSize)
                            // The size is stored in EditStateManager before the VIP check, and
                            // toMakePhotos stores it again before it opens the camera.
                            checkToMakePhotos(idSize) { idSize1, isVip ->
                                if (isVip) {
                                    toFirstMain()
                                    toMakePhotos(idSize1)
                                }
                            }
                        }
                    })
                    // This listener finishes the activity without building a size, separately from
                    // onSizeConfirm above.
                    sizeInputDialog.setConfirmClickListener {
                        finish()
                    }
                    showDialog(sizeInputDialog, "dialog")
                }

                3 -> {
                    EventTracker.trackClick(
                        "",
                        "卸载挽留",
                        "",
                        "",
                        "压缩照片"
                    )
                    // The IDSize() passed here is a placeholder; the callback ignores the size it
                    // gets back and only opens the picker.
                    checkToMakePhotos(IDSize(), false) { _, isVip ->
                        if (isVip) {
                            toFirstMain()
                            MediaPicker.startPicker(
                                9,
                                this@ShortcutsVipPayActivity,
                                ArrayList(),
                                1,
                                true,
                                false,
                                null,
                                null,
                                0
                            ) { _, checkedList ->
                                if (checkedList.size == 0) {
                                    // With an empty selection the activity stays open after the
                                    // toast, because no finish() is reached on this path.
                                    ToastUtil.show("选择图片失败")
                                    return@startPicker
                                }
                                EventTracker.trackClick(
                                    "",
                                    "卸载挽留",
                                    "",
                                    "",
                                    "导入"
                                )
                                // The picked paths reach CompressActivity as the "checkList"
                                // string-list extra.
                                val intent = Intent(this@ShortcutsVipPayActivity, CompressActivity::class.java)
                                intent.putStringArrayListExtra("checkList", checkedList)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                }
            }
        }
        re.await()
    }

    /**
     * Starts MainActivity beneath the next screen for every pageId except 0, since the pageId 0
     * branch already opened MainActivity itself.
     */
    fun toFirstMain() {
        MyLog.e("isToFirstMain = ${pageId != 0}")
        if (pageId != 0) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("isShowVipPage", pageId == 0)
            startActivity(intent)
        }
    }

    /**
     * Opens CameraActivity only when a camera is available and the user is logged in. The size and
     * type 1 are written to EditStateManager before navigating, because the camera screen is
     * started without extras.
     */
    private fun toMakePhotos(idSize: IDSize) {
        if (CameraHelper.isCameraAvailable()) {
            if (LoginManager.INSTANCE.isLogin2()) {
                EditStateManager.getInstance().setIdSize(idSize)
                //拍照
                EditStateManager.getInstance().type = 1
                EditStateManager.getInstance().setCurrentPosition(0)
                Router.get().goActivity(this, CameraActivity::class.java)
            } else {
                // The login listener only writes a log line, so a successful login here does not
                // go on to open the camera.
                LoginManager.INSTANCE.startLogin2(this, object : OnLoginListener {
                    override fun onLoginResult(type: LoginType?, result: Boolean?) {
                        Log.w("qzh", "shortcutLogin onSuccess")
                    }
                })
            }
        }
        // This runs on every path, including when no camera is available or a login is still
        // pending, so the activity always closes after this call.
        finish()
    }
}
