/*
 * Turns a finished upload into the ControlNet generation request, passing the picture list and the
 * fixed prompt and output options held here to GetNewUrlRepository.contorlNetOrig.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.repository.GetNewUrlRepository
import com.module.imageeffect.service.ContorlNetModelType
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

internal class ContorlNetOrigResult3(
    private val pics: Ref.ObjectRef<ArrayList<String>>,
    private val prompt: String,
    private val useType: ContorlNetModelType,
    private val count: Int,
    private val language: String,
    private val scale: Float,
    private val srRate: Int,
    private val outJson: Boolean,
    private val outZip: Boolean,
    private val watermark: String,
) : Function1<UploadFileProgressInfo, ObservableSource<ImageResult>> {
    /**
     * The upload info is not read, and pics.element is read at call time, so the list must be
     * filled before the upload emits.
     */
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<ImageResult> {
        // Subscription and emissions both run on the io scheduler, which keeps the request off the
        // caller's thread.
        return GetNewUrlRepository.contorlNetOrig(
            pics.element,
            prompt,
            useType,
            count,
            language,
            scale,
            srRate,
            outJson,
            outZip,
            watermark
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }
}
