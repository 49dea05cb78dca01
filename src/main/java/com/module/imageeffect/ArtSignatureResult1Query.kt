/*
 * Maps each poll tick to a result request for the stored task id. The reference must be set first,
 * or !! throws.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class ArtSignatureResult1Query(
	private val taskIdResult: Ref.ObjectRef<TaskIdResult>
) : Function1<Long, ObservableSource<out ResultDataOss>> {
	override fun invoke(it: Long): ObservableSource<out ResultDataOss> {
		return ImageEffectModule.getResultAtOssRepository
				.getResult(taskIdResult.element!!.task_id)
	}
}
