/*
 * Submits the painting request once the uploads finish. It ignores the incoming upload info and
 * calls GetNewUrlRepository.aiPaintv2 with the collected picture URLs, the optional mask URL and
 * the generation settings captured at construction. Both subscription and observation run on the
 * IO scheduler.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.repository.GetNewUrlRepository

import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

internal class AiPaintv2Result3(
    private val pics: Ref.ObjectRef<ArrayList<String>>,
    private val imageMaskUrl: Ref.ObjectRef<String?>,
    private val prompt: String,
    private val negative_prompt: String,
    private val model: String,
    private val sampling: String,
    private val count: Int,
    private val width: Int,
    private val height: Int,
    private val denoising_strength: Float,
    private val strict: Boolean,
    private val sr_rate: Int,
    private val resize_mode: Int,
    private val out_json: Boolean,
    private val out_zip: Boolean,
    private val watermark: String,
) :
    Function1<UploadFileProgressInfo, ObservableSource<out ImageResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out ImageResult> {
        return GetNewUrlRepository.aiPaintv2(
            pics.element!!,
            imageMaskUrl.element,
            prompt,
            negative_prompt,
            model,
            sampling,
            count,
            width,
            height,
            denoising_strength,
            strict,
            sr_rate,
            resize_mode,
            out_json,
            out_zip,
            watermark
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }
}
