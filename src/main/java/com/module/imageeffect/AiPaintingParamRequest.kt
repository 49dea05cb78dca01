/*
 * Maps an upload progress item to the parameter-based painting request, whose task-id result is
 * subscribed to and observed on the io scheduler.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

        internal class AiPaintingParamRequest(
        private val paramExtra: String,
        private val imageUrl: Ref.ObjectRef<String>,
        private val isVip: Int,
        private val watermark: String) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
        override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult>{
            // The progress item is not read; the URL comes from the shared imageUrl cell at call
            // time, which AiPaintingParamUpload fills, and is passed with the fixed extra, VIP
            // flag and watermark.
            return ImageEffectModule.imageEffectRepository.aiPaintingPara(
                paramExtra, imageUrl.element, isVip, watermark
            ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        }
    }
