/*
 * Runs face-fusion requests against remote repositories and reports each result to a callback on
 * the Android main thread. init must run first, because the four repositories are lateinit and
 * every method reads them without a check. faceFusion chains three steps: upload the face photo,
 * ask for a merge with the template video, then poll for the result every 2.5 s, raising progress
 * as it goes. The four other public methods each send one dressUpRepository request on an IO
 * thread. A response with code 10000 is passed on as success; otherwise its message is reported as
 * a failure.
 */
package com.module.imageeffect

import android.annotation.SuppressLint
import com.module.imageeffect.callback.DressUpRequestCallback
import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.FileType
import com.module.imageeffect.entity.ProcessState
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.repository.DressUpRepository
import com.module.imageeffect.repository.GetResultAtOssRepository
import com.module.imageeffect.repository.ImageEffectRepository
import com.module.imageeffect.repository.UploadFileRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.io.File
import java.util.concurrent.TimeUnit

object DressUpFactory {

    /**
     * Internal rather than private, so other code in the module can share these two repositories.
     * Reading either one before init throws UninitializedPropertyAccessException.
     */
    internal lateinit var imageEffectRepository: ImageEffectRepository
    internal lateinit var getResultAtOssRepository: GetResultAtOssRepository
    private lateinit var dressUpRepository: DressUpRepository
    private lateinit var uploadFileRepository: UploadFileRepository

    @SuppressLint("CheckResult")
    fun faceFusion(faceImage: File, templateVideoUrl: String, callback: RequestCallback) {
        // Filled by the upload step and read later by the merge step. The upload item itself is
        // not passed down the chain.
        var faceImageUrl = ""
        // Progress counter kept across steps. It is set to 20 after the upload, then goes up by 5
        // for each poll that has no video yet, stopping at 90. From 20 it reaches 90 after 14 such
        // polls.
        var nProgress = 0
        // 1，上传人脸图片
        val uploadResult = uploadFileRepository.uploadFile(faceImage, FileType.Photo)
        var mFilePathResult: TaskIdResult? = null
        try {
            uploadResult
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Progress
                .doOnNext {
                    // The URL is stored and 20 is reported before the checks below. A failed
                    // upload therefore still reports 20 before the error.
                    faceImageUrl = it.url
                    nProgress = 20
                    callback.onProgress(nProgress)
                    if (it.state == ProcessState.ERROR) {
                        // Throwing inside doOnNext ends the chain and sends this exception to the
                        // error lambda of subscribe.
                        throw Exception("上传失败")
                    } else if (it.code != 10000) {
                        throw Exception("上传失败：${it.message}")
                    }
                }
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                // 2，面部视频融合功能
                .flatMap {
                    // Runs on the IO scheduler set just above. It reads the captured URL, not the
                    // flatMap argument.
                    imageEffectRepository.mergeFace(faceImageUrl, templateVideoUrl)
                }
                // 3, 取oss记录ID
                .flatMap {
                    // The merge result's task_id is the key used by every poll below.
                    mFilePathResult = it
                    // An initial delay of 0 makes the first poll start at once. Because of
                    // flatMap, a poll slower than 2.5 s can overlap the next one.
                    val templateVideo = Observable
                        .interval(
                            0L,
                            2500L,
                            TimeUnit.MILLISECONDS // 2.5s轮询一次
                        )
                        .flatMap {
                            // 4，获取oss记录
                            getResultAtOssRepository.getResult(mFilePathResult!!.task_id)
                        }
                    templateVideo
                        .takeUntil {
                            // Either of these codes throws, which stops the interval and routes
                            // the error to the failure callback.
                            if (it.code == 100603 || it.code == 100422) {
                                // 结束轮询，合成失败
                                throw Exception("合成失败")
                            }
                            // 仅当code值为10000时向下传递
                            it.code == 10000
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // takeUntil passes on every poll response, including the final one where code
                    // is 10000. So this lambda sees in-progress items without video_url as well as
                    // the finished one.
                    if (it?.video_url != null) {
                        // 生成成功
                        callback.onProgress(100)
                        callback.onTaskProcessSucceed(it.video_url!!)
                    } else {
                        // 轮询中，生成中...
                        if (nProgress < 90) {
                            // Capped here so progress never shows 100 until a video URL arrives.
                            nProgress += 5
                            callback.onProgress(nProgress)
                        }
                    }
                }, {
                    // An error with a null message is reported with the error's own description.
                    callback.onTaskProcessFailure(it?.message ?: it.toString())
                })
        } catch (e: Exception) {
            // Catches only what is thrown while this method runs, and a null message is dropped.
            e.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
        }
    }

    @SuppressLint("CheckResult")
    fun getPicFaceFusionCategory(callback: DressUpRequestCallback) {
        // Same pattern as the three methods below. Only the repository call differs, and any
        // paging arguments are passed on unchanged.
        val request = dressUpRepository.picFaceFusionCategory()
        try {
            request
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The whole response goes to the callback on success. A non-10000 response
                    // with a null message is not reported, and a null item is ignored.
                    if (it?.code == 10000) {
                        callback.onTaskProcessSucceed(it)
                    } else if (it != null) {
                        it.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
                    }
                }, {
                    callback.onTaskProcessFailure(it?.message ?: it.toString())
                })
        } catch (e: Exception) {
            e.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
        }
    }

    @SuppressLint("CheckResult")
    fun getPicFaceFusionList(page: Int, pageSize: Int, categoryId: Int, callback: DressUpRequestCallback) {
        // page, pageSize and categoryId go to the repository as given. The response is handled
        // exactly as in getPicFaceFusionCategory.
        val request = dressUpRepository.picFaceFusionList(page, pageSize, categoryId)
        try {
            request
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it?.code == 10000) {
                        callback.onTaskProcessSucceed(it)
                    } else if (it != null) {
                        it.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
                    }
                }, {
                    callback.onTaskProcessFailure(it?.message ?: it.toString())
                })
        } catch (e: Exception) {
            e.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
        }
    }

    @SuppressLint("CheckResult")
    fun getVideoFaceFusionCategory(callback: DressUpRequestCallback) {
        // Video counterpart of getPicFaceFusionCategory, with the same success and failure rules.
        val request = dressUpRepository.videoFaceFusionCategory()
        try {
            request
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it?.code == 10000) {
                        callback.onTaskProcessSucceed(it)
                    } else if (it != null) {
                        it.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
                    }
                }, {
                    callback.onTaskProcessFailure(it?.message ?: it.toString())
                })
        } catch (e: Exception) {
            e.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
        }
    }

    @SuppressLint("CheckResult")
    fun getVideoFaceFusionList(page: Int, pageSize: Int, categoryId: Int, callback: DressUpRequestCallback) {
        // Video counterpart of getPicFaceFusionList. Its arguments are passed through unchanged.
        val request = dressUpRepository.videoFaceFusionList(page, pageSize, categoryId)
        try {
            request
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it?.code == 10000) {
                        callback.onTaskProcessSucceed(it)
                    } else if (it != null) {
                        it.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
                    }
                }, {
                    callback.onTaskProcessFailure(it?.message ?: it.toString())
                })
        } catch (e: Exception) {
            e.message?.let { it1 -> callback.onTaskProcessFailure(it1) }
        }
    }

    /**
     * @param strDeviceId 设备ID，字符串类型
     * @param appId 应用ID，整数型
     * @param strProductInfo 产品信息
     */
    fun init(
        strDeviceId: String,
        appId: Long,
        strProductInfo: String
    ) {
        // Every repository gets the same device, app and product values. Calling init again
        // replaces all four. A faceFusion chain already running reads imageEffectRepository and
        // getResultAtOssRepository inside its lambdas, so later steps of that chain would use the
        // new instances.
        uploadFileRepository = UploadFileRepository(strDeviceId, appId, strProductInfo)
        imageEffectRepository = ImageEffectRepository(strDeviceId, appId, strProductInfo)
        getResultAtOssRepository = GetResultAtOssRepository(strDeviceId, appId, strProductInfo)
        dressUpRepository = DressUpRepository(strDeviceId, appId, strProductInfo)
    }


}
