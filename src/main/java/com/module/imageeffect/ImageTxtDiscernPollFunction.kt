/*
 * Stores the uploaded image's result in the shared reference, then polls its task every 2.5
 * seconds from time zero until the done filter sees status 2 or throws.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ImageTxtDiscernPollFunction(private val imageResult: Ref.ObjectRef<ImageResult?>) :
    Function1<ImageResult, ObservableSource<out ResultDataEntity>> {
    override fun invoke(result: ImageResult): ObservableSource<out ResultDataEntity> {
        // This is set first because each query reads the task id from this reference.
        imageResult.element = result
        // Poll the task result every 2.5 seconds
        return Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
            .flatMap(ImageTxtDiscernQueryFunction(imageResult))
            .takeUntil(ImageTxtDiscernDoneFilter)
    }
}
