/*
 * Chains the image upload to the mask upload: the image event is discarded, and the same mask
 * upload observable is returned on every call.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class DeWatermarkResult2(
    private val observableMaskImage: Observable<UploadFileProgressInfo>,
) : Function1<UploadFileProgressInfo, ObservableSource<UploadFileProgressInfo>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<UploadFileProgressInfo> {
        // 把遮罩和图片分开传
        return observableMaskImage
    }
}
