/*
 * Starts the oil painting task when the upload stage emits; the emitted info is ignored and both
 * URLs are read from the shared refs at call time, so they must be filled first.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

/**
 * 请求开启任务
 */
internal class OilPaintingRequestStep(private val oilPaintImageUrl: Ref.ObjectRef<String>, private val audioUrl: Ref.ObjectRef<String>, private val watermark: String) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {

    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.imageEffectRepository.oilPainting(oilPaintImageUrl.element, audioUrl.element, watermark)
    }

}
