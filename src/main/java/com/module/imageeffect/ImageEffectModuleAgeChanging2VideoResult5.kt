/*
 * Turns a finished upload into the request that submits the age-changing job. It passes the face,
 * background and music URLs and the watermark, and ignores the upload info itself.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

//提交合成任务，获取任务id
internal class ImageEffectModuleAgeChanging2VideoResult5(
    private val faceUrl: Ref.ObjectRef<String>,
    private val backgroundUrl: Ref.ObjectRef<String>,
    private val musicUrl: Ref.ObjectRef<String>,
    private val watermark: String
) : Lambda<ObservableSource<out TaskIdResult>>(1), Function1<UploadFileProgressInfo, ObservableSource<out TaskIdResult>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        // The URLs are read from the shared references each time invoke runs, not when this object
        // is built, so values stored by earlier steps are used.
        return ImageEffectModule.dewatermarkRepository.ageChanging(
            faceUrl.element, backgroundUrl.element, musicUrl.element, watermark
        )
    }
}
