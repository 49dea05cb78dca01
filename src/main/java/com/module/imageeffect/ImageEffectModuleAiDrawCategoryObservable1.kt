/*
 * Success handler for the draw-category request; it passes the whole result object unchanged to
 * the callback's onRequestSucceed.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestAiDrawCategoryCallback
import com.module.imageeffect.entity.ResultAiDrawCategory
import kotlin.jvm.internal.Lambda

internal class ImageEffectModuleAiDrawCategoryObservable1(private val callback: RequestAiDrawCategoryCallback) : Lambda<Unit>(1),
    Function1<ResultAiDrawCategory, Unit> {
    override fun invoke(it: ResultAiDrawCategory) {
        callback.onRequestSucceed(it)
    }

}
