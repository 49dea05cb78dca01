package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

object ArtSignatureResult1Check : Function1<ResultDataOss, Boolean> {
	override fun invoke(it: ResultDataOss): Boolean {
		// 10000 passes the filter, 100602 keeps polling, any other code is an error
		if (it.code != 100602 && it.code != 10000) {
			throw Exception(ImageEffectModule.getTaskIdResultException(
					it.message,
					"签名失败"
			))
		}
		// False drops a 100602 response, so the interval just polls again.
		return it.code == 10000
	}
}
