/*
 * Reports any load error as the fixed text "fail"; the throwable, even null, is ignored.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCloudCallback

internal class CloudTempHolidayFailure(
    private val callback: RequestCloudCallback
) : (
    Throwable?
) -> Unit {
    override fun invoke(e: Throwable?) {
        callback.onLoadFailure("fail")
    }
}
