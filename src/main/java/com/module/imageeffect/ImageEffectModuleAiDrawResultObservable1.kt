/*
 * Success handler for the draw-result request; it passes only the response's data field to the
 * callback, not the wrapper.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestAiDrawResultCallback
import com.module.imageeffect.entity.ResultAiDrawApply
import kotlin.jvm.internal.Lambda

internal class ImageEffectModuleAiDrawResultObservable1(private val callback: RequestAiDrawResultCallback) : Lambda<Unit>(1),
    Function1<ResultAiDrawApply, Unit> {
    override fun invoke(it: ResultAiDrawApply) {
        callback.onRequestSucceed(it.data)
    }

}
