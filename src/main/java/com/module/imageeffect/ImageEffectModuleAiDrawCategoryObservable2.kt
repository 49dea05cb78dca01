/*
 * Error handler for the draw-category request: every error is reported as the fixed text
 * "failure", and its message and type are dropped.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestAiDrawCategoryCallback
import kotlin.jvm.internal.Lambda

internal class ImageEffectModuleAiDrawCategoryObservable2(private val callback: RequestAiDrawCategoryCallback) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.onRequestFailure("failure")
    }

}
