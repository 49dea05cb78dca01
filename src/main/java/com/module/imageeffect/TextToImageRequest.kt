/*
 * Sends the text-to-image generation request after the upload step emits, forwarding the prompt,
 * count, size, steps, scale, scheduler, seed, version, zip flag and watermark to
 * imageEffectRepository.textToImage and returning its task id stream.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class TextToImageRequest(
    private val inputContent: String,
    private val imgCount: Int,
    private val imgWidth: Int,
    private val imgHight: Int,
    private val steps: Int,
    private val scale: Float,
    private val scheduler: String,
    private val seed: String,
    private val version: String,
    private val out_zip: Boolean,
    private val imageUrl: Ref.ObjectRef<String>,
    private val watermark: String,
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // imageUrl is dereferenced here rather than at construction, so it reflects whatever url
        // was put into the shared ref before this stage ran; the emitted upload info is not read.
        return ImageEffectModule.imageEffectRepository.textToImage(
            inputContent,
            imgCount,
            imgWidth,
            imgHight,
            steps,
            scale,
            scheduler,
            seed,
            version,
            out_zip,
            imageUrl.element,
            watermark
        )
    }
}
