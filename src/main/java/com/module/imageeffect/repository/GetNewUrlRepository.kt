/*
 * Entry point to the newer task API: it creates image tasks and queries their state or result by
 * task id. Each call builds a fresh Requester. Signing therefore uses the ImageEffectModule
 * device, product and time values, and the Const.url base, as they stand at call time. Creation
 * posts to createImageTask, and every state query posts to api/ai/task_state. getResultOss reads
 * the result record through getResult instead.
 */
package com.module.imageeffect.repository

import com.module.imageeffect.ImageEffectModule
import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.service.ContorlNetModelType
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Newer task API (answers with data.taskId / data.status). Uses the device and product values
 * given to ImageEffectModule.init and the current Const.url.
 */
object GetNewUrlRepository {

    private class Requester : BaseRepository(Const.url) {
        /**
         * Signs with the negated module offset, whereas the repositories pass their mTimeDiff
         * unchanged. An mDiff of 5 is passed as -5.
         */
        fun json(params: Map<String, Any>) = signedJson(
            ImageEffectModule.deviceId, -ImageEffectModule.mDiff, ImageEffectModule.productInfo, params)

        /**
         * Lets the enclosing object reach api() through this subclass.
         */
        fun service() = api()
    }

    private fun imageTask(path: String, params: Map<String, Any>): Observable<ImageResult> {
        // A new Requester per call picks up any change to Const.url or to the module values since
        // the previous request.
        val requester = Requester()
        return requester.service().createImageTask(path, requester.json(params))
    }

    private fun query(params: Map<String, Any>): Observable<ResultDataEntity> {
        val requester = Requester()
        return requester.service().queryTask("api/ai/task_state", requester.json(params))
    }

    fun getResult(taskId: String): Observable<ResultDataEntity> = query(mapOf("task_id" to taskId))

    /**
     * The same query with version 2 added to the body.
     */
    fun getResultV2(taskId: String): Observable<ResultDataEntity> = query(mapOf("task_id" to taskId, "version" to 2))

    /**
     * Nothing is added to params, so a task_id has to be among them to query a task.
     */
    fun using(params: HashMap<String, String>): Observable<ResultDataEntity> = query(params)

    /**
     * Posts to task_result and answers ResultDataOss, not the task_state entity.
     */
    fun getResultOss(taskId: String): Observable<ResultDataOss> {
        val requester = Requester()
        return requester.service().getResult(requester.json(mapOf("task_id" to taskId)))
    }

    fun contorlNetOrig(pics: ArrayList<String>, prompt: String, useType: ContorlNetModelType, count: Int,
                       language: String, scale: Float, srRate: Int, outJson: Boolean, outZip: Boolean,
                       watermark: String): Observable<ImageResult> {
        // The enum goes as its value, e.g. CANNY sends "canny". The picture list goes under
        // image_urls.
        val params = hashMapOf<String, Any>("image_urls" to pics, "prompt" to prompt, "model" to useType.value,
            "count" to count, "language" to language, "scale" to scale, "sr_rate" to srRate,
            "out_json" to outJson, "out_zip" to outZip)
        if (watermark.isNotEmpty()) params["watermark"] = watermark
        return imageTask("api/ai/controlnet_orig", params)
    }

    fun aiPaintv2(pics: ArrayList<String>, maskUrl: String?, prompt: String, negative_prompt: String,
                  model: String, sampling: String, count: Int, width: Int, height: Int,
                  denoising_strength: Float, strict: Boolean, sr_rate: Int, resize_mode: Int,
                  out_json: Boolean, out_zip: Boolean, watermark: String): Observable<ImageResult> {
        val params = hashMapOf<String, Any>("image_urls" to pics, "prompt" to prompt,
            "negative_prompt" to negative_prompt, "model" to model, "sampling" to sampling, "count" to count,
            "width" to width, "height" to height, "denoising_strength" to denoising_strength, "strict" to strict,
            "sr_rate" to sr_rate, "resize_mode" to resize_mode, "out_json" to out_json, "out_zip" to out_zip)
        // mask_url is sent only when it is non-null and non-empty. watermark is sent only when
        // non-empty.
        if (!maskUrl.isNullOrEmpty()) params["mask_url"] = maskUrl
        if (watermark.isNotEmpty()) params["watermark"] = watermark
        return imageTask("api/ai/ai_paint_v2", params)
    }

    // 手写字迹擦除
    fun handWritingErase(imageUrls: ArrayList<String>): Observable<ImageResult> =
        imageTask("api/ai/hand_writing_erase", mapOf("image_urls" to imageUrls))
}
