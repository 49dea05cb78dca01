package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class ArtSignatureResult3(
	private val callback: RequestCallback
) : Function1<Throwable?, Unit> {
	override fun invoke(e: Throwable?) {
		//多次请求失败
		(e?.message ?: e?.toString())?.let {
			// Errors without a message are reported to the callback by their string form.
			callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
		}
	}
}
