/*
 * A video URL gives progress 100, then success with the URL if it passes the check, else failure.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import kotlin.jvm.internal.Ref

class ArtSignatureResult2(
	private val callback: RequestCallback,
	private val progress: Ref.IntRef
) : Function1<ResultDataOss?, Unit> {
	override fun invoke(oss: ResultDataOss?) {
		if (oss?.video_url != null) {
			callback.onProgress(100)
			if (ImageEffectModule.checkResultUrl(oss.video_url))
				callback.onTaskProcessSucceed(oss.video_url)
			else
				callback.onTaskProcessFailure("返回数据异常, 请更换音频再试!")
		} else {
			// Adds 10 only below 90, so 80 gives 90 and later polls report nothing.
			if (progress.element < 90) {
				progress.element += 10
				callback.onProgress(progress.element)
			}
		}
	}
}
