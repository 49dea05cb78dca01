/*
 * Returns the same observableImage2 for every input and discards the emitted value, so the chain
 * continues with that stream.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.UploadFileProgressInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class ReuseObservableImage(private val observableImage2: Observable<UploadFileProgressInfo>) : Function1<UploadFileProgressInfo, ObservableSource<out UploadFileProgressInfo>> {
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out UploadFileProgressInfo> {
        return observableImage2
    }
}
