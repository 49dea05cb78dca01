/*
 * Each public effect method builds one RxJava chain and subscribes it at once, dropping the
 * returned Disposable. The chain is assembled on the caller's thread and its work is subscribed on
 * Schedulers.io(). Only the two subscribe handlers run on the main thread; doOnNext steps placed
 * before observeOn run on the worker thread. Steps of one call share kotlin Ref holders (URL,
 * picture list, task result, tag, progress) created fresh for that call, so separate calls never
 * share state. cancelTask, which acts on tags in requestTaskIds, is the only cancel method here.
 */
package com.module.imageeffect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.callback.RequestAiDrawCategoryCallback
import com.module.imageeffect.callback.RequestAiDrawResultCallback
import com.module.imageeffect.callback.RequestAiDrawTemplateCallback
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.callback.RequestCloudCallback
import com.module.imageeffect.callback.SpleeterRequestCallback
import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.PicUploadEntity
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.bean.FaceInfo
import com.module.imageeffect.repository.BaseRepository
import com.module.imageeffect.repository.DewaterRequestProcess
import com.module.imageeffect.repository.DewatermarkRepository
import com.module.imageeffect.repository.GetNewUrlRepository
import com.module.imageeffect.repository.GetResultAtOssRepository
import com.module.imageeffect.repository.ImageEffectRepository
import com.module.imageeffect.repository.UploadFileRepository
import com.module.imageeffect.service.AlgoType
import com.module.imageeffect.service.ApiService
import com.module.imageeffect.service.ArtSignalType
import com.module.imageeffect.service.ContorlNetModelType
import com.module.imageeffect.service.DynamicType
import com.module.imageeffect.service.EngineType
import com.module.imageeffect.service.GenderType
import com.module.imageeffect.service.HairType
import com.module.imageeffect.service.PixlateType
import com.module.imageeffect.service.PorTraitstType
import com.module.imageeffect.service.ResoluteValue
import com.module.imageeffect.service.PoemType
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

    /**
     * Null until init runs.
     */
    var context: Context? = null

    // Local clock minus server clock, in seconds
    var mDiff: Long = 0L

    /**
     * Set by init from its arguments; both stay empty strings before that.
     */
    internal var deviceId: String = ""
    internal var productInfo: String = ""

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     * Every effect method reads at least one of them as soon as it is called, so init must come
     * first.
     */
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
        // This process-wide object outlives any Activity, so it keeps the application context. The
        // given context is kept only when applicationContext returns null.
        this.context = context.applicationContext ?: context
        deviceId = strDeviceId
        productInfo = strProductInfo
        // Usable at once; replaced when the server time arrives
        InitFallbackHandler(strDeviceId, strProductInfo).invoke(Exception("no server time yet"))
        // A throwaway Retrofit ApiService on Const.url serves only this request.
        // InitSuccessHandler gets the reply later on the main thread, and InitErrorPrinter gets
        // any failure. The Disposable is dropped, so nothing can stop this request once it is
        // sent.
        BaseRepository(Const.url).getRetrofit().create(ApiService::class.java)
            .getServerTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InitSuccessHandler(strDeviceId, strProductInfo), InitErrorPrinter)
    }

    /**
     * Adding a tag that is already present keeps a single entry, so one cancelTask clears it. The
     * synchronized set makes each add, remove and contains call atomic when threads share it.
     */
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
        // Removing an absent tag does nothing, so calling this twice is harmless. The method only
        // takes the tag out of the set. Any stop of a running chain depends on the steps that read
        // getReqTaskIdState.
        requestTaskIds.remove(tagTaskID)
    }

    /**
     * Text for the user from an exception message: network and server faults get a plain text,
     * messages of the chain itself pass unchanged.
     */
    fun callbackExceptionDo(message: String): String = when {
        // The timeout test ignores case and runs first. So "HTTP 504 Gateway Timeout" yields the
        // timeout text rather than the server text, and "java.net.SocketTimeoutException: timeout"
        // matches too.
        message.contains("timeout", true) || message.contains("timed out", true) -> "网络超时，请稍后再试"
        message.contains("Unable to resolve host") || message.contains("Failed to connect") ||
                message.contains("Connection refused") -> "网络连接失败，请检查网络"
        // The connection strings above match case-sensitively. A message starting "HTTP " without
        // those words, e.g. "HTTP 500 Internal Server Error", gives the server text. Any other
        // message is returned unchanged, including failure texts built inside the chains.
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
            // The when is an expression over an enum, so it must cover every DynamicType; a new
            // constant will not compile until it gets a branch here. The repository calls take
            // imageUrl, then watermark, the reverse of this method's parameter order.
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
        // The same three holder objects go to the flatMap step and to both subscribe handlers, so
        // any value one of them writes is what the others read. tagTaskID starts as an empty
        // string, progress at 0 and imageResult as null.
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = Ref.ObjectRef<String>()
        tagTaskID.element = ""
        val progress = Ref.IntRef()
        try {
            // The upload is named after the current time in milliseconds, so two calls in the same
            // millisecond send the same name. The try covers only what runs synchronously here,
            // building and subscribing the chain; later errors go to PhotoClearErrorHandler3. A
            // null exception message falls back to toString.
            imageEffectRepository.photoClearAsync(bitmap, "${System.currentTimeMillis()}.jpg")
                .flatMap(PhotoClearTaskMapper4(imageResult, tagTaskID, callback, progress))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PhotoClearSuccessHandler2(tagTaskID, callback, progress),
                    PhotoClearErrorHandler3(tagTaskID, callback))
        } catch (e: Exception) {
            (e.message ?: e.toString()).let { callback.onTaskProcessFailure(callbackExceptionDo(it)) }
        }
    }

    /**
     * 图像高清（异步）of a picture file.
     */
    @SuppressLint("CheckResult")
    fun photoClearAsync(file: File, callback: RequestCallback) {
        // Same chain shape as the Bitmap overload, with its own step and handler classes. The
        // repository gets the File itself, so no file name is built here.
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
            (e.message ?: e.toString()).let { callback.onTaskProcessFailure(callbackExceptionDo(it)) }
        }
    }

    /**
     * A String holder preset to "" rather than null, so a step that reads it before any write gets
     * a non-null value.
     */
    private fun stringRef(): Ref.ObjectRef<String> = Ref.ObjectRef<String>().apply { element = "" }

    /**
     * The picture of a file, or null (reported as a failure) when it cannot be decoded.
     */
    private fun decodeBitmap(file: File, callback: RequestCallback): Bitmap? {
        // Decodes the whole picture on the calling thread before any network work. A file that is
        // absent or not an image gives null, and the failure is reported at once on the caller's
        // thread, not the main thread. Every method that calls this returns straight away through
        // ?: return.
        val bitmap = BitmapFactory.decodeFile(file.path)
        if (bitmap == null) callback.onTaskProcessFailure("图片读取失败")
        return bitmap
    }

    /**
     * 图像高清（同步）: the result image comes back as base64.
     */
    @SuppressLint("CheckResult")
    fun photoClear(file: File, callback: RequestCallback) {
        // A single request with no polling step, no holders and no tag, so cancelTask cannot reach
        // it. Only the two consumers decide what the callback receives.
        imageEffectRepository.photoClear(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhotoClearSuccessConsumer(callback), PhotoClearErrorConsumer(callback))
    }

    /**
     * 图像上色（同步）: the result image comes back as base64.
     */
    @SuppressLint("CheckResult")
    fun photoColoring(file: File, callback: RequestCallback) {
        imageEffectRepository.photoColoring(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhotoColoringSuccessHandler(callback), PhotoColoringErrorHandler(callback))
    }

    /**
     * 图像上色（异步）of a picture.
     */
    @SuppressLint("CheckResult")
    fun photoColoringAsync(bitmap: Bitmap, callback: RequestCallback) {
        // Like photoClearAsync(Bitmap), but without the try/catch. An exception thrown while the
        // chain is built reaches the caller instead of callback.onTaskProcessFailure.
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        val progress = Ref.IntRef()
        imageEffectRepository.photoColoringAsync(bitmap, "${System.currentTimeMillis()}.jpg")
            .flatMap(PhotoColoringTaskMapper(imageResult, tagTaskID, callback, progress))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhotoColoringAsyncResult2(tagTaskID, callback, progress),
                PhotoColoringAsyncResult3(tagTaskID, callback))
    }

    /**
     * 图像上色（异步）of a picture file.
     */
    @SuppressLint("CheckResult")
    fun photoColoringAsync(file: File, callback: RequestCallback) {
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        val progress = Ref.IntRef()
        imageEffectRepository.photoColoringAsync(file)
            .flatMap(PhotoColoringAsyncResult4(imageResult, tagTaskID, callback, progress))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PhotoColoringAsyncResult5(tagTaskID, callback, progress),
                PhotoColoringAsyncResult6(tagTaskID, callback))
    }

    // 年龄变化
    @SuppressLint("CheckResult")
    fun ageChange(imageFile: File, ages: Array<Int>, callback: RequestCallback) {
        // The ages array goes to the repository unchanged. As with the other single-request
        // effects below, there is no polling step and no tag.
        imageEffectRepository.ageChange(imageFile, ages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AgeChangeResultOne(callback), AgeChangeErrorOne(callback))
    }

    // 性别变化
    @SuppressLint("CheckResult")
    fun genderChange(imageFile: File, callback: RequestCallback) {
        // The handlers are passed as bound references to their invoke methods, which Kotlin
        // converts to RxJava's Consumer type; most other methods pass handler objects directly.
        imageEffectRepository.genderChange(imageFile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GenderChangeResultHandler(callback)::invoke, GenderChangeErrorHandler(callback)::invoke)
    }

    // 人像动漫化
    @SuppressLint("CheckResult")
    fun humanAnime(file: File, algoType: AlgoType, callback: RequestCallback) {
        imageEffectRepository.humanAnime(file, algoType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HumanAnimeResult1(callback), HumanAnimeResult2(callback))
    }

    // 图像无损放大
    @SuppressLint("CheckResult")
    fun losslessZoom(file: File, scale: Int, callback: RequestCallback) {
        // scale goes to the repository unchanged; no range is checked here.
        imageEffectRepository.losslessZoom(file, scale)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LosslessZoomSuccessCallback(callback), LosslessZoomErrorCallback(callback))
    }

    // 图像降噪
    @SuppressLint("CheckResult")
    fun imageNoiseReduction(file: File, callback: RequestCallback) {
        imageEffectRepository.imageNoiseReduction(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoiseReductionResultHandler(callback), NoiseReductionErrorHandler(callback))
    }

    // 过曝修复
    @SuppressLint("CheckResult")
    fun overexposureRepair(file: File, callback: RequestCallback) {
        imageEffectRepository.overexposureRepair(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OverexposureRepairSuccessCallback(callback), OverexposureRepairErrorCallback(callback))
    }

    // 图像去雾
    @SuppressLint("CheckResult")
    fun pictureDefogging(file: File, callback: RequestCallback) {
        imageEffectRepository.pictureDefogging(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PictureDefoggingResult1(callback), PictureDefoggingResult2(callback))
    }

    /**
     * 老照片修复: uploads the picture, then polls the repair task; the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun oldPicPaint(imageFile: File, watermark: String, callback: RequestCallback) {
        // Decoding first makes an unreadable file fail before any upload. The decoded bitmap is
        // handed only to the upload handler.
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val faceImageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // For each upload item, the doOnNext handler runs first with faceImageUrl, picUp, bitmapSh
        // and progress. OldPicPaintUploadFunction then reads faceImageUrl to create the task, and
        // OldPicPaintTaskFunction gets imageResult and tagTaskID, which the subscribe handlers
        // also hold. The doOnNext handler runs on the upload's worker thread, so anything it does
        // with callback happens off the main thread.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(OldPicPaintUploadProgressCallback(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(OldPicPaintUploadFunction(faceImageUrl, watermark))
            .flatMap(OldPicPaintTaskFunction(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OldPicPaintProgressCallback(tagTaskID, callback, progress),
                OldPicPaintErrorCallback(tagTaskID, callback))
    }

    /**
     * 语音转文字: uploads the audio, then polls the task; the text comes back through
     * onTaskProcessSucceed.
     */
    @SuppressLint("CheckResult")
    fun voice2text(audioFile: File, callback: RequestCallback) {
        // No tag holder is created, so cancelTask has no tag to remove for this chain. progress is
        // shared only by the upload handler and the final handler, and the upload result holder
        // only by the first two steps.
        val imageUriList = stringRef()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        uploadFileRepository.uploadFile(audioFile, FileType.MP3)
            .doOnNext(Voice2TextResult1(imageUriList, progress, callback))
            .flatMap(Voice2TextResult2(imageUriList))
            .flatMap(Voice2TextResult3(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Voice2TextResult4(callback, progress), Voice2TextResult5(callback))
    }

    /**
     * 人脸漫画视频: uploads the face picture, then polls the video task; the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun cartoonFaceVideo(imageFile: File, watermark: String, callback: RequestCallback) {
        val imageUrl = stringRef()
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // Unlike the other picture chains, this one does not call decodeBitmap. There is no early
        // local check of the file, and the upload handler gets no bitmap.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(CartoonFace2VideoUploadHandler(imageUrl, progress, callback))
            .flatMap(CartoonFace2VideoRepositoryCall(imageUrl, watermark))
            .flatMap(CartoonFace2VideoResult3(taskIdResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartoonFace2VideoResult4(tagTaskID, callback, progress),
                CartoonFace2VideoResult5(tagTaskID, callback))
    }

    /**
     * 智能写诗: the poem text comes back through onTaskProcessSucceed.
     */
    @SuppressLint("CheckResult")
    fun intelligencePoem(inputContent: String, model: PoemType, line: Int, word: Int, count: Int,
                         encoding: String, watermark: String, callback: RequestCallback) {
        // No upload: the repository call creates the task directly. The nullable holder goes only
        // to the flatMap step, and progress only to the success handler.
        val taskIdResult = Ref.ObjectRef<TaskIdResult?>()
        val progress = Ref.IntRef()
        imageEffectRepository.intelligencePoem(inputContent, model, line, word, count, encoding, watermark)
            .flatMap(IntelligencePoemTaskFunction(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IntelligencePoemSuccessHandler(callback, progress), IntelligencePoemErrorHandler(callback))
    }

    /**
     * 艺术签名: the result is the signature image's URL.
     */
    @SuppressLint("CheckResult")
    fun artSignature(artSignalType: ArtSignalType, signTxt: String, txtColor: String, strokecolor: String,
                     backgroundColor: String, callback: RequestCallback) {
        // Like intelligencePoem, this goes straight to task creation with no upload and no tag.
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        val progress = Ref.IntRef()
        imageEffectRepository.artSignature(artSignalType, signTxt, txtColor, strokecolor, backgroundColor)
            .flatMap(ArtSignatureResult1(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ArtSignatureResult2(callback, progress), ArtSignatureResult3(callback))
    }

    /**
     * 艺术签名 in several fonts: each result is reported as "<url>&#<font name>".
     */
    @SuppressLint("CheckResult")
    fun artSignatureList(artSignalTypes: List<ArtSignalType>, signTxt: String, txtColor: String,
                         strokecolor: String, backgroundColor: String, callback: RequestCallback) {
        // Starts one independent chain per font, all running at the same time, each with its own
        // holders, so results can arrive in any order. The handler gets artSignalType to tell the
        // fonts apart. An empty list sends nothing and never calls the callback.
        for (artSignalType in artSignalTypes) {
            val taskIdResult = Ref.ObjectRef<TaskIdResult>()
            val progress = Ref.IntRef()
            imageEffectRepository.artSignature(artSignalType, signTxt, txtColor, strokecolor, backgroundColor)
                .flatMap(ArtSignatureListSubscribe1(taskIdResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ArtSignatureListSubscribe2(callback, artSignalType, progress),
                    ArtSignatureListSubscribe3(callback))
        }
    }

    /**
     * 人声伴奏分离: uploads the audio, then polls the task.
     */
    @SuppressLint("CheckResult")
    fun spleeter(audioFile: File, callback: SpleeterRequestCallback) {
        // Reports through SpleeterRequestCallback instead of RequestCallback. SpleeterDewatermark
        // gets only the shared URL holder and SpleeterPoll only imageResult; no tag is created, so
        // cancelTask cannot reach this chain.
        val imageUriList = stringRef()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        uploadFileRepository.uploadFile(audioFile, FileType.MP3)
            .doOnNext(SpleeterUploadProgress(imageUriList, progress, callback))
            .flatMap(SpleeterDewatermark(imageUriList))
            .flatMap(SpleeterPoll(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SpleeterResultHandler(callback, progress), SpleeterErrorHandler(callback))
    }

    /**
     * A fresh empty list on each call, so two chains never share one list.
     */
    private fun <T> listRef(): Ref.ObjectRef<ArrayList<T>> = Ref.ObjectRef<ArrayList<T>>().apply { element = ArrayList() }

    /**
     * Returns the same holder under a non-null type. Generics are erased, so there is no runtime
     * check and no copy, and later writes stay visible. The element must be non-null by the time
     * the receiving step reads it as a String.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> nonNull(ref: Ref.ObjectRef<T?>): Ref.ObjectRef<T> = ref as Ref.ObjectRef<T>

    /**
     * 年龄变化（图片）: uploads the face, then polls the task; the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun ageChanging2Image(imageFile: File, ageRange: Int, aimodel: String, watermark: String,
                          callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        // Declared nullable so the upload handler can take ObjectRef<String?>. Through nonNull,
        // the request step receives the same holder as ObjectRef<String>.
        val imageUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(AgeChanging2ImageUpload(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(AgeChanging2ImageResult1(nonNull(imageUrl), ageRange, aimodel, watermark))
            .flatMap(AgeChanging2ImageResult2(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AgeChanging2ImageResult3(tagTaskID, callback, progress),
                AgeChanging2ImageResult4(tagTaskID, callback))
    }

    /**
     * 年龄变化（视频）: uploads the face, the optional background picture and music, then polls
     * the task; the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun ageChanging2Video(faceFile: File, backgroundImage: File?, music: File?, watermark: String,
                          callback: RequestCallback) {
        val bitmap = decodeBitmap(faceFile, callback) ?: return
        val faceUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val backgroundUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val musicUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity?>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // Uploads run one after another. The background upload starts from the face upload's item,
        // and the music upload from the background's. Each doOnNext fills the holder of the file
        // just uploaded. The three URL holders reach the task step through nonNull, and only the
        // last two steps and the handlers share imageResult and tagTaskID.
        uploadFileRepository.uploadFile(faceFile, FileType.Photo)
            .doOnNext(AgeChanging2Video5(faceUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(AgeChanging2VideoResult1(backgroundImage))
            .doOnNext(AgeChanging2VideoResult2(backgroundUrl, progress, callback))
            .flatMap(AgeChanging2VideoResult3(music))
            .doOnNext(AgeChanging2VideoResult4(musicUrl, progress, callback))
            .flatMap(ImageEffectModuleAgeChanging2VideoResult5(nonNull(faceUrl), nonNull(backgroundUrl),
                nonNull(musicUrl), watermark))
            .flatMap(ImageEffectModuleAgeChanging2VideoResult6(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageEffectModuleAgeChanging2VideoResult7(tagTaskID, callback, progress),
                ImageEffectModuleAgeChanging2VideoResult8(tagTaskID, callback))
    }

    /**
     * 性别变化（图片）: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun genderChanging2Pic(imageFile: File, genderType: GenderType, watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUriList = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult?>()
        // Nullable holders here match the types that GenderChanging2ImageResult2 and the two
        // handlers take.
        val tagTaskID = Ref.ObjectRef<String?>().apply { element = "" }
        // doOnNext and the first flatMap also get bound invoke references instead of the handler
        // objects themselves.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(GenderChanging2ImageUpload(imageUriList, picUp, bitmap, bitmapSh, progress, callback)::invoke)
            .flatMap(GenderChanging2ImageCreateTask(imageUriList, genderType, watermark)::invoke)
            .flatMap(GenderChanging2ImageResult2(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GenderChanging2ImageResult3(tagTaskID, callback, progress),
                GenderChanging2ImageResult4(tagTaskID, callback))
    }

    /**
     * 性别变化（视频）: the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun genderChanging(imageFile: File, genderType: GenderType, watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUri = Ref.ObjectRef<String?>().apply { element = "" }
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity?>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult?>()
        val tagTaskID = Ref.ObjectRef<String?>().apply { element = "" }
        // Same shape as genderChanging2Pic, but its step classes take the nullable holders
        // directly, so no nonNull cast is needed.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(GenderChanging2Video5(imageUri, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(GenderChanging2VideoResult1(imageUri, genderType, watermark))
            .flatMap(GenderChanging2VideoResult2(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GenderChanging2VideoResult3(tagTaskID, callback, progress),
                GenderChanging2VideoResult4(tagTaskID, callback))
    }

    /**
     * 人脸漫画（图片）: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun cartoonFaceImage(imageFile: File, cartoonType: String, watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUriList = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        // Starts at 0 and is shared only with the task-starting step, not with the subscribe
        // handlers.
        val time = Ref.LongRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(CartoonFace2ImageUploadHandler(imageUriList, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(CartoonFace2ImageRepositoryCall(cartoonType, imageUriList, watermark))
            .flatMap(CartoonFace2ImageTaskStarter(time, imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartoonFace2ImageProgressHandler(tagTaskID, callback, progress),
                CartoonFace2ImageErrorHandler(tagTaskID, callback))
    }

    /**
     * 人像卡通化（模型）: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun cartoonModelScape(imageFile: File, type: AlgoType, watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val faceImageUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val time = Ref.LongRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // faceImageUrl reaches only the upload handler. The request step gets just type and
        // watermark, so the uploaded URL reaches it only through whatever else the chain passes
        // along.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(CartoonFaceImageModelScape5(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(CartoonFaceImageModelScapeResult1(type, watermark))
            .flatMap(CartoonFaceImageModelScapeResult2(time, imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartoonFaceImageModelScapeResult3(tagTaskID, callback, progress),
                CartoonFaceImageModelScapeResult4(tagTaskID, callback))
    }

    /**
     * 换发型: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun changeHair(imageFile: File, tempUrl: String, hairType: HairType, watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUriList = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // tempUrl and hairType go straight to the request step together with the URL holder that
        // the upload handler shares.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(ChangeHairUploadAction(imageUriList, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(ChangeHairRequest(imageUriList, tempUrl, hairType, watermark))
            .flatMap(ChangeHairTaskIdMapper(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChangeHairProgressUpdate(tagTaskID, callback, progress), ChangeHairErrorHandler(tagTaskID, callback))
    }

    /**
     * 人脸风格迁移 onto a template picture or video.
     */
    @SuppressLint("CheckResult")
    fun faceStyleTransfer(imageFile: File, tempImageUrl: String, aimodel: String, imageOrVideo: Boolean,
                          watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // tagTaskID goes to the task step but to neither subscribe handler. FaceStyleSuccess and
        // FaceStyleError get only callback and progress.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(FaceStyleUploadProgress(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(FaceStyleTransferRequest(imageUrl, tempImageUrl, aimodel, imageOrVideo, watermark))
            .flatMap(FaceStyleTaskHandler(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FaceStyleSuccess(callback, progress), FaceStyleError(callback))
    }

    /**
     * 分辨率提升: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun resolutionChange(imageFile: File, scale: Float, faceEnhance: ResoluteValue, watermark: String,
                         callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val faceImageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // No tag is created, so this chain is not tracked in requestTaskIds.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(ResolutionChangeUploadCallback(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(ResolutionChangeRequestStep(faceImageUrl, scale, faceEnhance, watermark))
            .flatMap(ResolutionChangePollStep(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResolutionChangeSuccessCallback(callback, progress), ResolutionChangeErrorCallback(callback))
    }

    /**
     * 人像分割（抠图）: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun portraitSegmentation(imageFile: File, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(PortraitSegmentation6(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(PortraitSegmentationResult1(imageUrl))
            .flatMap(PortraitSegmentationPoll(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PortraitSegmentationSuccessHandler(callback, progress), PortraitSegmentationErrorHandler(callback))
    }

    /**
     * 人像风格化: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun portraitStyleTran(imageFile: File, porTraitstType: PorTraitstType, styleId: String, watermark: String,
                          callback: RequestCallback) {
        // apply is inline, so this return leaves portraitStyleTran itself, not just the lambda.
        // The holder is never built when decoding fails.
        val bitmap = Ref.ObjectRef<Bitmap?>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val imageUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult?>()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(PorTraitStlTraUpload(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(PorTraitStlTraSubmit(porTraitstType, styleId, imageUrl, watermark))
            .flatMap(PorTraitStlTraPollSeq(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PorTraitStlTraOnSuccess(callback, progress), PorTraitStlTraOnError(callback))
    }

    /**
     * 像素化 / 颜色迁移 with an optional colour reference picture.
     */
    @SuppressLint("CheckResult")
    fun imagePixlation(imageFile: File, colorImage: File?, operType: PixlateType, pixelValue: Float,
                       watermark: String, callback: RequestCallback) {
        val bitmap = Ref.ObjectRef<Bitmap?>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val imageUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val colorUrl = Ref.ObjectRef<String?>().apply { element = "" }
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult?>()
        // The optional colour picture is uploaded after the main picture, inside
        // PixlationUploadHandler. Its URL is taken by the following doOnNext into colorUrl, which
        // the request step reads together with imageUrl.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(PixlationUploadProgressHandler(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(PixlationUploadHandler(colorImage))
            .doOnNext(PixlationUploadStateHandler(colorUrl, progress, callback))
            .flatMap(PixlationImageRequestHandler(operType, pixelValue, imageUrl, colorUrl, watermark))
            .flatMap(PixlationTaskHandler(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PixlationResultHandler(callback, progress), PixlationErrorHandler(callback))
    }

    /**
     * 油画（可配乐）: the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun oilPainting(imageFile: File, audioFile: File?, watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val oilPaintImageUrl = stringRef()
        val audioUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // The audio upload comes after the picture. OilPaintingUploadCheck gets only the audioUrl
        // holder, with no progress or callback, so this step reports no upload progress.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(OilPaintingUploadProgressCallback(oilPaintImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(OilPaintingUploadFileStep(audioFile))
            .doOnNext(OilPaintingUploadCheck(audioUrl))
            .flatMap(OilPaintingRequestStep(oilPaintImageUrl, audioUrl, watermark))
            .flatMap(OilPaintingResultFlow(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OilPaintingResultProgressCallback(callback, progress), OilPaintingResultErrorCallback(callback))
    }

    /**
     * 3D 动态照片 with optional music: the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun image3Dchange(imageFile: File, music: File?, animation: String, duration: Long, watermark: String,
                      callback: RequestCallback) {
        // The holder type is non-null Bitmap, which ?: return guarantees before it is set.
        val bitmap = Ref.ObjectRef<Bitmap>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val imageUrl = stringRef()
        val musicUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(Image3D3(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(Image3DResult1(music))
            .doOnNext(Image3DResult2(musicUrl, progress, callback))
            .flatMap(Image3DResult3(imageUrl, musicUrl, animation, duration, watermark))
            .flatMap(Image3DResult4(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Image3DResult5(callback, progress), Image3DResult6(callback))
    }

    /**
     * 动态照片 of a preset (眨眼, 蚂蚁呀嘿, 复活老照片, only you): the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun dynamicPhoto(imageFile: File, dynamicType: DynamicType, watermark: String, callback: RequestCallback) {
        val bitmap = Ref.ObjectRef<Bitmap>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val faceImageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        // The same four presets as getDynamicType. Here the preset goes with the uploaded
        // picture's holder to DynamicPhotoResult1.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(DynamicPhoto3(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(DynamicPhotoResult1(faceImageUrl, dynamicType, watermark))
            .flatMap(ResultPolling(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultProgressCallback(callback, progress), ResultErrorCallback(callback))
    }

    /**
     * 抖拍: the face merged into a template video; the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun douPai(imageFile: File, templateVideoUrl: String, callback: RequestCallback) {
        val bitmap = Ref.ObjectRef<Bitmap>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val faceImageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // No watermark is sent on this path; the request step gets only the face URL holder and
        // the template video URL.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(DouPai3(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(DouPaiResult1(faceImageUrl, templateVideoUrl))
            .flatMap(DouPaiResult2(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DouPaiResult3(callback, progress), DouPaiResult4(callback))
    }

    /**
     * 换脸（Roop 等引擎）into a template video: the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun mergeFaceRoop(imageFile: File, templateVideoUrl: String, engine: EngineType, watermark: String,
                      isSr: Int, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val faceImageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // engine and isSr go unchanged to the merge step. The tag is shared by the task step and
        // both handlers.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(ReplaceFaceOfRoopUploadHandler(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(ReplaceFaceOfRoopMerge(faceImageUrl, templateVideoUrl, engine, watermark, isSr))
            .flatMap(ReplaceFaceOfRoopTaskId(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReplaceFaceOfRoopProgress(tagTaskID, callback, progress), ReplaceFaceOfRoopError(tagTaskID, callback))
    }

    /**
     * 换脸 into several templates at once (zip and/or streaming output).
     */
    @SuppressLint("CheckResult")
    fun mergeFaceRoopMultiple(imageFile: File, templateUrls: String, watermark: String, isSr: Int,
                              outZip: Boolean, streaming: Boolean, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val faceImageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // templateUrls is a single String passed as it is. outZip and streaming go straight to the
        // merge step.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(ReplaceFaceOfRoopMultipUploadHandler(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(ReplaceFaceOfRoopMultipMerge(faceImageUrl, templateUrls, watermark, isSr, outZip, streaming))
            .flatMap(ReplaceFaceOfRoopMultipTaskStep(imageResult, tagTaskID, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReplaceFaceOfRoopMultipProgressCallback(tagTaskID, callback, progress),
                ReplaceFaceOfRoopMultipErrorCallback(tagTaskID, callback))
    }

    /**
     * 换脸（SimSwap）into a template video.
     */
    @SuppressLint("CheckResult")
    fun simSwap(imageFile: File, templateVideoUrl: String, watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val faceImageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // No tag holder is created, so this chain is not tracked for cancelling.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(SimSwapUploadProgress(faceImageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(SimSwapMergeFace(faceImageUrl, templateVideoUrl, watermark))
            .flatMap(SimSwapPoll(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimSwapResultHandler(callback, progress), SimSwapErrorHandler(callback))
    }

    /**
     * 对口型: uploads the picture or video and the audio, then polls the lip-sync task; the result
     * is a video URL.
     */
    @SuppressLint("CheckResult")
    fun video2lip(picOrVideoFile: File, audioFile: File, opensr: Int, watermark: String, callback: RequestCallback) {
        val fileUrl = stringRef()
        val audioUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // The picture or video is uploaded under FileType.Photo without decoding, and the handler
        // gets the File itself instead of a bitmap. The audio upload follows in Wav2lipResult1.
        // TaskResultPoller also receives progress and callback.
        uploadFileRepository.uploadFile(picOrVideoFile, FileType.Photo)
            .doOnNext(Wav2lip3(fileUrl, picUp, picOrVideoFile, bitmapSh, progress, callback))
            .flatMap(Wav2lipResult1(audioFile))
            .doOnNext(Wav2lipResult2(audioUrl, progress, callback))
            .flatMap(Video2LipRequest(fileUrl, audioUrl, opensr, watermark))
            .flatMap(TaskResultPoller(imageResult, progress, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultProgressHandler(callback, progress), ResultErrorHandler(callback))
    }

    /**
     * 播报员对口型 of a text content and an uploaded audio URL: the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun telecasterWav2lip(imgContent: String, audioUrl: String, watermark: String, callback: RequestCallback) {
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        val progress = Ref.IntRef()
        // No upload: audioUrl must already be a reachable URL, and it goes straight to the task
        // request.
        imageEffectRepository.telecasterWav2lip(imgContent, audioUrl, watermark)
            .flatMap(TelecaterWav2lipPoller(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TelecaterWav2lipProgress(callback, progress), TelecaterWav2lipError(callback))
    }

    /**
     * 人脸替换 into a template picture, with optional audio: the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun faceReplacement(faceFile: File, templateFile: File, audioFile: File?, watermark: String,
                        callback: RequestCallback) {
        // If the face file fails to decode, the template is not decoded and only one failure is
        // reported.
        val faceBitmap = decodeBitmap(faceFile, callback) ?: return
        // A template that fails here is also reported once, after the face has already been
        // decoded.
        val templateBitmap = decodeBitmap(templateFile, callback) ?: return
        val faceImageUrl = stringRef()
        val tplUrl = stringRef()
        val audioUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity>()
        val bitmapSh = listRef<PicUploadEntity>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // uploadFile for the template is called here, while the chain is assembled on the caller's
        // thread, and its Observable is handed to ReuseObservableImage. The face and template
        // handlers share picUp and bitmapSh, and AudioUploader also gets bitmapSh along with the
        // optional audio file.
        val observableTemplate = uploadFileRepository.uploadFile(templateFile, FileType.Photo)
        uploadFileRepository.uploadFile(faceFile, FileType.Photo)
            .doOnNext(FaceImageUploadHandler(faceImageUrl, picUp, faceBitmap, bitmapSh, progress, callback))
            .flatMap(ReuseObservableImage(observableTemplate))
            .doOnNext(TemplateUploadHandler(tplUrl, picUp, templateBitmap, bitmapSh, progress, callback))
            .flatMap(AudioUploader(bitmapSh, audioFile))
            .doOnNext(AudioUrlHandler(audioUrl, progress, callback))
            .flatMap(FaceReplacementTask(faceImageUrl, tplUrl, audioUrl, watermark))
            .flatMap(FaceReplacementTaskHandler(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FaceReplacementSuccess(callback, progress), FaceReplacementError(callback))
    }

    /**
     * 多人脸替换 into a template: each face file fills the face of its index.
     */
    @SuppressLint("CheckResult")
    fun mergeFaceMultiface(faceFiles: ArrayList<File>, templateUrl: String, configStr: String, engine: EngineType,
                           watermark: String, isSr: Int, callback: RequestCallback) {
        val inNum = Ref.IntRef()
        val faces = ArrayList<FaceInfo>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // concatMap uploads one file at a time in list order and starts the next only after the
        // previous completes. doOnError only observes: a failed upload still ends the whole chain,
        // goes to ReplaceFaceErrorHandler and skips the remaining files. The filter gets the
        // shared counter and the full list to decide which items reach the merge step. An empty
        // list completes with no item, and since subscribe has no completion handler, the callback
        // hears nothing.
        Observable.fromIterable(faceFiles)
            .concatMap {
                uploadFileRepository.uploadFile(it, FileType.Photo)
                    .doOnNext(ReplaceFaceUploadProgress(inNum, faces, progress, callback))
                    .doOnError(ReplaceFaceUploadError(inNum, faces))
            }
            .filter(ReplaceFaceUploadComplete(inNum, faceFiles))
            .flatMap(ReplaceFaceMerge(templateUrl, configStr, faces, engine, watermark, isSr))
            .flatMap(ReplaceFacePoll(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReplaceFaceSuccessHandler(callback, progress), ReplaceFaceErrorHandler(callback))
    }

    /**
     * 去水印 of the area a mask picture marks: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun dewaterMark(imageFile: File, maskFile: File, callback: RequestCallback) {
        val imageUrl = stringRef()
        val maskUrl = stringRef()
        val progress = Ref.IntRef()
        val taskResult = Ref.ObjectRef<TaskIdResult>()
        // uploadFile for the mask is called here, while the chain is assembled, and its Observable
        // is handed to DeWatermarkResult2. The image and mask URLs come from separate doOnNext
        // steps.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(DeWatermarkResult1(imageUrl, progress, callback))
            .flatMap(DeWatermarkResult2(uploadFileRepository.uploadFile(maskFile, FileType.Photo)))
            .doOnNext(DeWatermarkResult3(maskUrl, progress, callback))
            .flatMap(DeWatermarkResult4(imageUrl, maskUrl))
            .flatMap(DeWatermarkResult5(taskResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeWatermarkResult6(callback, progress), DeWatermarkResult7(callback))
    }

    /**
     * 图片文字识别: the recognised text comes back through onTaskProcessSucceed.
     */
    @SuppressLint("CheckResult")
    fun imageTxtDiscern(imageFile: File, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUrl = Ref.ObjectRef<String?>().apply { element = "" }
        // A plain list needs no Ref because the list object itself never changes. The upload
        // handler and the request step share its contents.
        val imageUriList = ArrayList<String>()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<ImageResult?>()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(TxtDiscernUploadProgressHandler(imageUrl, imageUriList, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(ImageTxtDiscernUploadFunction(imageUriList))
            .flatMap(ImageTxtDiscernPollFunction(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageTxtDiscernSuccessHandler(callback, progress), ImageTxtDiscernErrorHandler(callback))
    }

    /**
     * 性别识别 of a face picture.
     */
    @SuppressLint("CheckResult")
    fun genderType(imageFile: File, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUriList = ArrayList<String>()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<ImageResult>()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(GenderTypeUploadHandler(imageUriList, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(GenderTypeRequestFunction(imageUriList))
            .flatMap(GenderTypePollFunction(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GenderTypeResultHandler(callback, progress), GenderTypeErrorHandler(callback))
    }

    /**
     * 图文成片: a video from a picture and a voice-over; the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun text2Video(imageFile: File, voiceId: String, speechRate: Int, pitchRate: Int, volume: Int,
                   callback: RequestCallback) {
        val imageUriList = ArrayList<String>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<ImageResult>()
        // Voice settings go unchanged to the request step with the list the upload handler shares.
        // There is no tag and no decode.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(Text2VideoUpload(imageUriList, progress, callback))
            .flatMap(Text2VideoDewatermark(imageUriList, voiceId, speechRate, pitchRate, volume))
            .flatMap(Text2VideoPoll(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Text2VideoProgress(callback, progress), Text2VideoError(callback))
    }

    /**
     * 文字转语音 with a reference audio: the result is an audio URL.
     */
    @SuppressLint("CheckResult")
    fun text2Voice(text: String, rate: Float, audioFile: File, changeLanguage: String, type: String,
                   callback: RequestCallback) {
        // The nullable holder starts as an empty string, and the request step takes it as it is.
        val imageUriList = Ref.ObjectRef<String?>().apply { element = "" }
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        uploadFileRepository.uploadFile(audioFile, FileType.MP3)
            .doOnNext(Text2VoiceUpload(imageUriList, progress, callback))
            .flatMap(Text2VoiceRequest(text, rate, imageUriList, changeLanguage, type))
            .flatMap(Text2VoiceResultPoll(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Text2VoiceProgressHandler(callback, progress), Text2VoiceError(callback))
    }

    /**
     * 文字转语音 with volume and pitch multiplier: the result is an audio URL.
     */
    @SuppressLint("CheckResult")
    fun text2Voice(text: String, volume: Float, multiplie: Float, rate: Float, audioFile: File,
                   changeLanguage: String, type: String, callback: RequestCallback) {
        val imageUriList = stringRef()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        uploadFileRepository.uploadFile(audioFile, FileType.MP3)
            .doOnNext(Text2VoiceResult11(imageUriList, progress, callback))
            .flatMap(Text2VoiceResult12(text, volume, multiplie, rate, imageUriList, changeLanguage, type))
            .flatMap(Text2VoiceResult13(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Text2VoiceResult14(callback, progress), Text2VoiceResult15(callback))
    }

    /**
     * 变声: the audio spoken again in the voice voiceId; the result is an audio URL.
     */
    @SuppressLint("CheckResult")
    fun voiceChange(audioFile: File, changeLanguage: String, voiceId: Int, callback: RequestCallback) {
        val imageUriList = stringRef()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<TaskIdResult>()
        // Reuses step classes named after text2Voice. The number suffixes tell this chain's steps
        // apart from the other overloads.
        uploadFileRepository.uploadFile(audioFile, FileType.MP3)
            .doOnNext(Text2VoiceResult6(imageUriList, progress, callback))
            .flatMap(Text2VoiceResult2(imageUriList, changeLanguage, voiceId))
            .flatMap(Text2VoiceResult3(imageResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Text2VoiceResult4(callback, progress), Text2VoiceResult5(callback))
    }

    /**
     * 图片翻译 of the text in a picture: the translation comes back through onTaskProcessSucceed.
     */
    @SuppressLint("CheckResult")
    fun transText(imageFile: File, inputContent: String, source: String, target: String, callback: RequestCallback) {
        val imageUrl = stringRef()
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        // source and target pass unchanged to the request step with inputContent and the uploaded
        // picture's holder.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(TransTextOfOnerResult1(imageUrl, progress, callback))
            .flatMap(TransTextOfOnerResult2(inputContent, imageUrl, source, target))
            .flatMap(TransTextOfOnerResult3(taskIdResult))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TransTextOfOnerResult4(callback, progress), TransTextOfOnerResult5(callback))
    }

    /**
     * 文生图 from a text: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun textToImage(inputContent: String, count: Int, width: Int, height: Int, steps: Int, scale: Float,
                    scheduler: String, seed: String, version: String, outZip: Boolean, watermark: String,
                    callback: RequestCallback) {
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        // Starts false. It is shared by the task step and the error handler, but not by the
        // success handler.
        val isCancel = Ref.BooleanRef()
        val progress = Ref.IntRef()
        // This overload passes an empty string in the position just before watermark, where the
        // picture overload gives TextToImageRequest its imageUrl holder.
        imageEffectRepository.textToImage(inputContent, count, width, height, steps, scale, scheduler, seed,
            version, outZip, "", watermark)
            .flatMap(TextToImageResult5(taskIdResult, tagTaskID, callback, isCancel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TextToImageResult6(tagTaskID, callback, progress), TextToImageResult7(tagTaskID, isCancel, callback))
    }

    /**
     * 文生图 guided by a picture: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun textToImage(imageFile: File, inputContent: String, count: Int, width: Int, height: Int, steps: Int,
                    scale: Float, scheduler: String, seed: String, version: String, outZip: Boolean,
                    watermark: String, callback: RequestCallback) {
        val bitmap = decodeBitmap(imageFile, callback) ?: return
        val imageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        val isCancel = Ref.BooleanRef()
        // Same as the text-only overload, but the picture is decoded and uploaded first, and the
        // request step reads the uploaded picture's holder.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(TextToImageUploadHandler(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(TextToImageRequest(inputContent, count, width, height, steps, scale, scheduler, seed, version,
                outZip, imageUrl, watermark))
            .flatMap(TextToImageTaskPoll(taskIdResult, tagTaskID, callback, isCancel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TextToImageResultHandler(tagTaskID, callback, progress), TextToImageResult4(tagTaskID, isCancel, callback))
    }

    /**
     * AI 绘画 from a picture with the full model settings: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun aiPainting(imageFile: File, negativePrompt: String, models: String, controlnetType: String, prompt: String,
                   loraModels: String, modelsVersion: String, sampling: String, count: Int, width: Int, height: Int,
                   seed: String, steps: Int, scale: Float, srRate: Int, outFilelist: Boolean, outZip: Boolean,
                   isVip: Int, watermark: String, callback: RequestCallback) {
        val bitmap = Ref.ObjectRef<Bitmap?>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val imageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        val isCancel = Ref.BooleanRef()
        // AiPaintingTaskRequest takes every setting in one call, in its own order (negativePrompt
        // first, imageUrl third), so keep both argument lists lined up when adding a setting.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(ImageEffectModuleAiPaintingResult2(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(AiPaintingTaskRequest(negativePrompt, models, imageUrl, controlnetType, prompt, loraModels,
                modelsVersion, sampling, count, width, height, seed, steps, scale, srRate, outFilelist, outZip,
                isVip, watermark))
            .flatMap(AiPaintingTaskId(taskIdResult, tagTaskID, callback, isCancel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AiPaintingProgress(tagTaskID, callback, progress), AiPaintingError(tagTaskID, isCancel, callback))
    }

    /**
     * AI 绘画 from a picture with a parameter preset (paramExtra): the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun aiPaintingPara(imageFile: File, paramExtra: String, isVip: Int, watermark: String, callback: RequestCallback) {
        val bitmap = Ref.ObjectRef<Bitmap?>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val imageUrl = stringRef()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        val tagTaskID = stringRef()
        val isCancel = Ref.BooleanRef()
        // paramExtra is passed whole to the request step, and isVip and watermark go alongside it.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(AiPaintingParamUpload(imageUrl, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(AiPaintingParamRequest(paramExtra, imageUrl, isVip, watermark))
            .flatMap(AiPaintingForParmResult4(taskIdResult, tagTaskID, callback, isCancel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AiPaintingForParmResult5(tagTaskID, callback, progress),
                AiPaintingForParmResult6(tagTaskID, isCancel, callback))
    }

    /**
     * AI 绘画 v2 from a picture and an optional mask: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun aiPaintv2(imageFile: File, maskFile: File?, prompt: String, negativePrompt: String, model: String,
                  sampling: String, count: Int, width: Int, height: Int, denoisingStrength: Float, strict: Boolean,
                  srRate: Int, resizeMode: Int, outJson: Boolean, outZip: Boolean, watermark: String,
                  callback: RequestCallback) {
        val bitmap = Ref.ObjectRef<Bitmap?>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val imageUrl = stringRef()
        val pics = listRef<String>()
        // The optional mask sits in a holder given to AiPaintv2Result1. imageMaskUrl starts null,
        // unlike the stringRef holders, and is shared by the mask handler and the request step.
        val imageMaskFile = Ref.ObjectRef<File?>().apply { element = maskFile }
        val imageMaskUrl = Ref.ObjectRef<String?>()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        // Typed as ImageResult rather than TaskIdResult, and handed only to the task step.
        val taskIdResult = Ref.ObjectRef<ImageResult>()
        val tagTaskID = stringRef()
        val isCancel = Ref.BooleanRef()
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(AiPaintv2Callback5(imageUrl, pics, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(AiPaintv2Result1(imageMaskFile))
            .doOnNext(AiPaintv2Result2(imageMaskUrl, progress, callback))
            .flatMap(AiPaintv2Result3(pics, imageMaskUrl, prompt, negativePrompt, model, sampling, count, width, height,
                denoisingStrength, strict, srRate, resizeMode, outJson, outZip, watermark))
            .flatMap(AiPaintv2Result4(taskIdResult, tagTaskID, callback, isCancel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AiPaintv2Result5(tagTaskID, callback, progress), AiPaintv2Result6(tagTaskID, isCancel, callback))
    }

    /**
     * AI 绘画 from an original picture through a ControlNet model: the result is an image URL.
     */
    @SuppressLint("CheckResult")
    fun contorlNetOrig(imageFile: File, prompt: String, useType: ContorlNetModelType, count: Int, language: String,
                       scale: Float, srRate: Int, outJson: Boolean, outZip: Boolean, watermark: String,
                       callback: RequestCallback) {
        val bitmap = Ref.ObjectRef<Bitmap?>().apply { element = decodeBitmap(imageFile, callback) ?: return }
        val imageUrl = stringRef()
        val pics = listRef<String>()
        val picUp = Ref.ObjectRef<PicUploadEntity?>()
        val bitmapSh = Ref.ObjectRef<ArrayList<PicUploadEntity>?>().apply { element = ArrayList() }
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<ImageResult>()
        val tagTaskID = stringRef()
        val isCancel = Ref.BooleanRef()
        // The request step gets the shared pics list rather than the single imageUrl holder. The
        // task step takes isCancel before callback, unlike the other painting chains.
        uploadFileRepository.uploadFile(imageFile, FileType.Photo)
            .doOnNext(ControlNetOrigUpload(imageUrl, pics, picUp, bitmap, bitmapSh, progress, callback))
            .flatMap(ContorlNetOrigResult3(pics, prompt, useType, count, language, scale, srRate, outJson, outZip, watermark))
            .flatMap(ContorlNetOrigResult4(taskIdResult, tagTaskID, isCancel, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ContorlNetOrigResult5(tagTaskID, callback, progress), ContorlNetOrigResult6(tagTaskID, isCancel, callback))
    }

    // AI 绘画标签
    @SuppressLint("CheckResult")
    fun aiDrawCategory(type: Int, callback: RequestAiDrawCategoryCallback) {
        // Plain list requests with their own callback types: no upload, no holders and no tag.
        imageEffectRepository.aiDrawCategory(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageEffectModuleAiDrawCategoryObservable1(callback), ImageEffectModuleAiDrawCategoryObservable2(callback))
    }

    // AI 绘画模板列表 of a label
    @SuppressLint("CheckResult")
    fun aiDrawTemplate(type: Int, categoryId: Int, page: Int, size: Int, callback: RequestAiDrawTemplateCallback) {
        imageEffectRepository.aiDrawTemplate(type, categoryId, page, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageEffectModuleAiDrawTemplateObservable1(callback), ImageEffectModuleAiDrawTemplateObservable2(callback))
    }

    // AI 绘画结果 at url
    @SuppressLint("CheckResult")
    fun aiDrawResult(url: String, callback: RequestAiDrawResultCallback) {
        imageEffectRepository.aiDrawResult(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageEffectModuleAiDrawResultObservable1(callback), ImageEffectModuleAiDrawResultObservable2(callback))
    }

    /**
     * 视频补帧 of a frame sequence: the result is a video URL.
     */
    @SuppressLint("CheckResult")
    fun frameInsertion(frameFiles: ArrayList<File>, watermark: String, callback: RequestCallback) {
        val inNum = Ref.IntRef()
        val frameImageUrl = ArrayList<String>()
        val progress = Ref.IntRef()
        val taskIdResult = Ref.ObjectRef<TaskIdResult>()
        // Sequenced like mergeFaceMultiface: one upload at a time, and any failure ends the chain.
        // FrameInsertionErrorCount gets only the counter, and each step is passed as a bound
        // invoke reference.
        Observable.fromIterable(frameFiles)
            .concatMap {
                uploadFileRepository.uploadFile(it, FileType.Photo)
                    .doOnNext(FrameInsertionProgress(inNum, frameImageUrl, progress, callback)::invoke)
                    .doOnError(FrameInsertionErrorCount(inNum)::invoke)
            }
            .filter(FrameInsertionAllUploaded(inNum, frameFiles)::invoke)
            .flatMap(FrameInsertionCreateTask(frameImageUrl, watermark)::invoke)
            .flatMap(FrameInsertionPoll(taskIdResult)::invoke)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FrameInsertionResultHandler(callback, progress)::invoke, FrameInsertionErrorHandler(callback)::invoke)
    }

    /**
     * 手写字迹擦除 of several pictures: the result is a URL.
     */
    @SuppressLint("CheckResult")
    fun handWritingErase(imageFiles: ArrayList<File>, callback: RequestCallback) {
        val inNum = Ref.IntRef()
        val frameImageUrl = ArrayList<String>()
        val progress = Ref.IntRef()
        val imageResult = Ref.ObjectRef<ImageResult>()
        // Sequenced like frameInsertion. The polling step also receives the uploaded URL list.
        Observable.fromIterable(imageFiles)
            .concatMap {
                uploadFileRepository.uploadFile(it, FileType.Photo)
                    .doOnNext(HandWritingEraseUploadHandler(inNum, frameImageUrl, progress, callback))
                    .doOnError(HandWritingEraseErrorHandler(inNum))
            }
            .filter(HandWritingEraseCompletePredicate(inNum, imageFiles))
            .flatMap(HandWritingEraseRequestFunction(frameImageUrl))
            .flatMap(HandWritingErasePollFunction(imageResult, frameImageUrl))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HandWritingEraseSubscribe6(callback, progress), HandWritingEraseSubscribe7(callback))
    }

    // 节日模板 list
    @SuppressLint("CheckResult")
    fun getCloudTempHoliday(callback: RequestCloudCallback) {
        // The holiday and poem lists differ only in the key string given to cloudTemplate.
        dewatermarkRepository.cloudTemplate("holiday")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CloudTempHolidaySuccess(callback), CloudTempHolidayFailure(callback))
    }

    // 诗词模板 list
    @SuppressLint("CheckResult")
    fun getCloudTempPoem(callback: RequestCloudCallback) {
        dewatermarkRepository.cloudTemplate("poem")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CloudTempPoemSuccess(callback), CloudTempPoemFailure(callback))
    }

    /**
     * 文本翻译: the translated text comes back through onTaskProcessSucceed.
     */
    @SuppressLint("CheckResult")
    fun transTextOfBaidu(text: String, from: String, to: String, callback: RequestCallback) {
        val progress = Ref.IntRef()
        // doOnNext sits before observeOn, so TransTextOfBaidu1 sees each reply on the worker
        // thread, before the main-thread handlers.
        dewatermarkRepository.baiduTranslate(text, from, to)
            .doOnNext(TransTextOfBaidu1(progress, callback))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TransTextOfBaidu2(callback), TransTextOfBaidu3(callback))
    }
}
