/*
 * Adds one to the shared counter for each error, so failed uploads still count toward
 * FrameInsertionAllUploaded.
 */
package com.module.imageeffect

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

internal class FrameInsertionErrorCount(private val inNum: Ref.IntRef) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        inNum.element++
    }
}
