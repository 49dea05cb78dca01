/*
 * Maps each polling tick to a status request for the task id held in the shared image result. The
 * tick value is unused.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class ImageTxtDiscernQueryFunction(private val imageResult: Ref.ObjectRef<ImageResult?>) :
    Function1<Long, ObservableSource<out ResultDataEntity>> {
    /**
     * The !! throws NullPointerException if the reference has not been filled yet.
     */
    override fun invoke(tick: Long): ObservableSource<out ResultDataEntity> =
        GetNewUrlRepository.getResult(
            imageResult.element!!.data.taskId
        )
}
