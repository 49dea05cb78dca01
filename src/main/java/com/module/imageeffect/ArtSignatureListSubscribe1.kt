/*
 * Stores the task ID result, then polls every 2500 ms from the start until the check passes one
 * result, which take(1) emits before stopping.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.TaskIdResult
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ArtSignatureListSubscribe1(
	private val taskIdResult: Ref.ObjectRef<TaskIdResult>
) : Function1<TaskIdResult, ObservableSource<out ResultDataOss>> {
	override fun invoke(it: TaskIdResult): ObservableSource<out ResultDataOss> {
		// Set first, because each query reads the task id from this reference.
		taskIdResult.element = it
		return Observable.interval(0L, 2500L, TimeUnit.MILLISECONDS)
				.flatMap(ArtSignatureListSubscribe1Query(taskIdResult))
				.filter(ArtSignatureListSubscribe1Check)
				.take(1)
	}
}
