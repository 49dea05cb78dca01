/*
 * Error handler for the draw-template request: every error is reported as the fixed text
 * "failure", and its details are dropped.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestAiDrawTemplateCallback
import kotlin.jvm.internal.Lambda

internal class ImageEffectModuleAiDrawTemplateObservable2(private val callback: RequestAiDrawTemplateCallback) : Lambda<Unit>(1),
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        callback.onRequestFailure("failure")
    }

}
