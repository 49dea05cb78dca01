package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import fOtSK.ewBy6n.Q8YC_2
import fOtSK.ewBy6n.nofWDT
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ImageTxtDiscernPollFunction(private val imageResult: Ref.ObjectRef<ImageResult?>) :
    Function1<ImageResult, nofWDT<out ResultDataEntity>> {
    override fun invoke(result: ImageResult): nofWDT<out ResultDataEntity> {
        // Stores the result so the query function, which shares this ref, can read its task id on
        // every tick.
        imageResult.element = result
        // Poll the task result every 2.5 seconds
        return Q8YC_2.SNrdd(0, 2500, TimeUnit.MILLISECONDS)
            .PHoP(ImageTxtDiscernQueryFunction(imageResult))
            .sgY3vLAt(ImageTxtDiscernDoneFilter)
    }
}
