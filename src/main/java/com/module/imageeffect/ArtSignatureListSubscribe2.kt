/*
 * A video URL gives progress 100, then success with the URL and signature type value joined by
 * "&#" if the URL check passes, else failure.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.service.ArtSignalType
import kotlin.jvm.internal.Ref

class ArtSignatureListSubscribe2(
	private val callback: RequestCallback,
	private val artSignalType: ArtSignalType,
	private val progress: Ref.IntRef
) : Function1<ResultDataOss?, Unit> {
	override fun invoke(oss: ResultDataOss?) {
		if (oss?.video_url != null) {
			callback.onProgress(100)
			if (ImageEffectModule.checkResultUrl(oss.video_url))
				callback.onTaskProcessSucceed("${oss.video_url}&#${ImageEffectModule.getArtSignalType(artSignalType)}")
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
