/*
 * Starts the frame insertion task on the image effect repository with the collected frame URLs and
 * the watermark.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo

import io.reactivex.ObservableSource

import java.util.ArrayList

internal class FrameInsertionCreateTask(
    private val frameImageUrl: ArrayList<String>,
    private val watermark: String
) : Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {

    /**
     * The progress event is ignored; the URL list is read at call time, so it holds whatever
     * FrameInsertionProgress has appended by then.
     */
    override fun invoke(progressInfo: UploadFileProgressInfo): ObservableSource<out TaskIdResult> =
        ImageEffectModule.imageEffectRepository.frameInsertion(
            frameImageUrl,
            watermark
        )
}
