/*
 * Maps an upload progress item to the main painting request, whose task-id result is subscribed to
 * and observed on the io scheduler.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

internal class AiPaintingTaskRequest(
    private val negativePrompt: String,
    private val models: String,
    private val imageUrl: Ref.ObjectRef<String>,
    private val controlnetType: String,
    private val prompt: String,
    private val loraModels: String,
    private val modelsVersion: String,
    private val sampling: String,
    private val imgCount: Int,
    private val imgWidth: Int,
    private val imgHight: Int,
    private val seed: String,
    private val steps: Int,
    private val scale: Float,
    private val srRate: Int,
    private val outFilelist: Boolean,
    private val outZip: Boolean,
    private val isVip: Int,
    private val watermark: String) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // Arguments go positionally: the prompt, model, sampling, size, steps, scale and output
        // settings are fixed at construction, and only the image URL is read from the shared cell
        // when the call is made. The incoming progress item is not read.
        return ImageEffectModule.imageEffectRepository.aiPainting(
            negativePrompt, models, imageUrl.element, controlnetType, prompt, loraModels, modelsVersion, sampling, imgCount, imgWidth, imgHight, seed, steps, scale, srRate, outFilelist, outZip, isVip, watermark
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }
}
