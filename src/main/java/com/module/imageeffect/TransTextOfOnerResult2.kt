/*
 * Once an upload event passes, requests the task for the input text using the url held in the
 * shared ref and ignores the event itself. source must not be null here, since the call asserts
 * it.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class TransTextOfOnerResult2(private val inputContent: String,
                             private val imageUrl: Ref.ObjectRef<String>,
                             private val source: String?,
                             private val target: String) : (UploadFileProgressInfo)->ObservableSource<out TaskIdResult>{
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.imageEffectRepository.transfor(inputContent, imageUrl.element, source!!,target)
    }
}
