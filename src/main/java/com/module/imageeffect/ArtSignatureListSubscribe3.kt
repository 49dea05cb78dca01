package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback

class ArtSignatureListSubscribe3(
	private val callback: RequestCallback
) : Function1<Throwable?, Unit> {
	override fun invoke(e: Throwable?) {
		//多次请求失败
		e?.message?.let {
			// Errors without a message are not reported to the callback.
			callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it))
		}
	}
}
