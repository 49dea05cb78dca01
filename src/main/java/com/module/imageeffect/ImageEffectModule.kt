package com.module.imageeffect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.repository.BaseRepository
import com.module.imageeffect.repository.DewaterRequestProcess
import com.module.imageeffect.repository.DewatermarkRepository
import com.module.imageeffect.repository.GetNewUrlRepository
import com.module.imageeffect.repository.GetResultAtOssRepository
import com.module.imageeffect.repository.ImageEffectRepository
import com.module.imageeffect.repository.UploadFileRepository
import com.module.imageeffect.service.ApiService
import com.module.imageeffect.service.ArtSignalType
import com.module.imageeffect.service.DynamicType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref

// Default failure text of a task whose result carries no message
internal const val signFailed = "生成失败"

// Failure text of a cancelled task
internal const val stop = "任务取消"

/**
 * Entry of the AI effect module: init sets up the repositories, then each effect method uploads
 * and/or creates a cloud task, polls its result every 2.5 s and reports through the callback.
 */
@SuppressLint("StaticFieldLeak")
object ImageEffectModule {

    // Key of the upload history kept by EffectSpUtils
    const val TEXT_TO_BITMAP_LIST = "text_to_bitmap_list"

    // Code of a successful answer
    const val RequestSuccess = 10000

    var context: Context? = null

    // Local clock minus server clock, in seconds
    var mDiff: Long = 0L

    internal var deviceId: String = ""
    internal var productInfo: String = ""

    lateinit var imageEffectRepository: ImageEffectRepository
    lateinit var dewatermarkRepository: DewatermarkRepository
    lateinit var uploadFileRepository: UploadFileRepository
    lateinit var getResultAtOssRepository: GetResultAtOssRepository
    lateinit var deWaterRequestProcess: DewaterRequestProcess

    // Task state queries of the newer API
    val getIoRepository = GetNewUrlRepository

    // Tags of the running tasks; a tag taken out cancels its task
    private val requestTaskIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Reads the server time, then builds the repositories on Const.url (with a fixed offset when
     * the time cannot be read).
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun init(context: Context, strDeviceId: String, strProductInfo: String) {
        this.context = context.applicationContext ?: context
        deviceId = strDeviceId
        productInfo = strProductInfo
        // Usable at once; replaced when the server time arrives
        InitFallbackHandler(strDeviceId, strProductInfo).invoke(Exception("no server time yet"))
        BaseRepository(Const.url).getRetrofit().create(ApiService::class.java)
            .getServerTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InitSuccessHandler(strDeviceId, strProductInfo), InitErrorPrinter)
    }

    fun addRequestTaskId(tagTaskID: String) {
        requestTaskIds.add(tagTaskID)
    }

    /**
     * Whether the task of this tag is still wanted (registered and not cancelled).
     */
    fun getReqTaskIdState(tagTaskID: String?): Boolean =
        tagTaskID != null && requestTaskIds.contains(tagTaskID)

    /**
     * Cancels a task by the tag given to onGetTaskIDSuccess: no further progress or result is
     * reported for it.
     */
    fun cancelTask(tagTaskID: String) {
        requestTaskIds.remove(tagTaskID)
    }

    /**
     * Text for the user from an exception message: network and server faults get a plain text,
     * messages of the chain itself pass unchanged.
     */
    fun callbackExceptionDo(message: String): String = when {
        message.contains("timeout", true) || message.contains("timed out", true) -> "网络超时，请稍后再试"
        message.contains("Unable to resolve host") || message.contains("Failed to connect") ||
                message.contains("Connection refused") -> "网络连接失败，请检查网络"
        message.startsWith("HTTP ") -> "服务器异常，请稍后再试"
        else -> message
    }

    /**
     * A result URL is usable when it is an http(s) address.
     */
    fun checkResultUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://") || url.startsWith("https://"))

    /**
     * The server's message of a failed task, or prefix when it has none.
     */
    fun getTaskIdResultException(msg: String?, prefix: String): String =
        if (msg.isNullOrEmpty()) prefix else msg

    /**
     * Creates the dynamic photo task of the chosen preset.
     */
    fun getDynamicType(watermark: String, imageUrl: String, dynamicType: DynamicType): Observable<TaskIdResult> =
        when (dynamicType) {
            DynamicType.AI_EYES -> imageEffectRepository.aiEyes(imageUrl, watermark)
            DynamicType.ANTS -> imageEffectRepository.ants(imageUrl, watermark)
            DynamicType.DYNAMIC_PHOTO -> imageEffectRepository.dynamicPhoto(imageUrl, watermark)
            DynamicType.ONLY_YOU -> imageEffectRepository.onlyYou(imageUrl, watermark)
        }

    /**
     * Server name of an art signature font.
     */
    fun getArtSignalType(artSignalType: ArtSignalType): String =
        imageEffectRepository.getArtSignalType(artSignalType)

    /**
     * 图像高清（异步）: sends the picture, polls the task and reports the result image's URL.
     */
    @SuppressLint("CheckResult")
    fun photoClearAsync(bitmap: Bitmap, callback: RequestCallback) {
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = Ref.ObjectRef<String>()
        tagTaskID.element = ""
        val progress = Ref.IntRef()
        try {
            imageEffectRepository.photoClearAsync(bitmap, "${System.currentTimeMillis()}.jpg")
                .flatMap(PhotoClearTaskMapper4(imageResult, tagTaskID, callback, progress))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhotoClearSuccessHandler2(tagTaskID, callback, progress),
                    PhotoClearErrorHandler3(tagTaskID, callback))
        } catch (e: Exception) {
            e.message?.let { callback.onTaskProcessFailure(callbackExceptionDo(it)) }
        }
    }

    /**
     * 图像高清（异步）of a picture file.
     */
    @SuppressLint("CheckResult")
    fun photoClearAsync(file: File, callback: RequestCallback) {
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = Ref.ObjectRef<String>()
        tagTaskID.element = ""
        val progress = Ref.IntRef()
        try {
            imageEffectRepository.photoClearAsync(file)
                .flatMap(PhotoClearAsyncTaskFunction(imageResult, tagTaskID, callback, progress))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhotoClearSuccessHandler5(tagTaskID, callback, progress),
                    PhotoClearErrorHandler6(tagTaskID, callback))
        } catch (e: Exception) {
            e.message?.let { callback.onTaskProcessFailure(callbackExceptionDo(it)) }
        }
    }
}
