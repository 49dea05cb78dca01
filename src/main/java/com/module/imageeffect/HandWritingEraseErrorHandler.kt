/*
 * Counts a failed upload toward the total and ignores the throwable itself.
 */
package com.module.imageeffect

import kotlin.jvm.internal.Ref

internal class HandWritingEraseErrorHandler(
    private val inNum: Ref.IntRef,
) : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        inNum.element++
    }
}
