package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AgeChanging2ImageResult4(
    private val tagTaskID: Ref.ObjectRef<String>,
    private val callback: RequestCallback
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        it?.let { error ->
            (error.message ?: error.toString()).let {
                // A null error is dropped; a message-less one reports its string form. An empty
                // tag means no task id exists yet, so the error always reports; otherwise it
                // reports only while the task is active.
                if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(
                        tagTaskID.element
                    )
                ) {
                    callback.onTaskProcessFailure(it)
                }
            }
        }
    }
}
