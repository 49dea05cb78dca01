/*
 * Success handler for the draw-template request; it passes the whole result object unchanged to
 * the callback's onRequestSucceed.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestAiDrawTemplateCallback
import com.module.imageeffect.entity.ResultAiDrawTemplate
import kotlin.jvm.internal.Lambda

internal class ImageEffectModuleAiDrawTemplateObservable1(private val callback: RequestAiDrawTemplateCallback) : Lambda<Unit>(1),
    Function1<ResultAiDrawTemplate, Unit> {
    override fun invoke(it: ResultAiDrawTemplate) {
        callback.onRequestSucceed(it)
    }

}
