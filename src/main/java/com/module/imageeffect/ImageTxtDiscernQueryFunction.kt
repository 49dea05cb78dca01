package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository
import fOtSK.ewBy6n.nofWDT
import kotlin.jvm.internal.Ref

class ImageTxtDiscernQueryFunction(private val imageResult: Ref.ObjectRef<ImageResult?>) :
    Function1<Long, nofWDT<out ResultDataEntity>> {
    /**
     * The tick is ignored; the !! throws unless the poll function has already stored a result.
     */
    override fun invoke(tick: Long): nofWDT<out ResultDataEntity> =
        GetNewUrlRepository.getResult(
            imageResult.element!!.data.taskId
        )
}
