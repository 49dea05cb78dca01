/*
 * Error handler for the age-changing chain. It passes the error text through the module's
 * callbackExceptionDo and reports the result as a task failure.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class ImageEffectModuleAgeChanging2VideoResult8(private val tagTaskID: Ref.ObjectRef<String>,
                                                         private val callback: RequestCallback) : Lambda<Unit>(1),
    Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        // A null error reports nothing; a null message gives the error's string form.
        (it?.message ?: it?.toString())?.let { it1 ->
            if (tagTaskID.element.isEmpty() || ImageEffectModule.getReqTaskIdState(
                    tagTaskID.element
                )
            ) {
                // Failure is reported when the tag is empty or still active. A tag the module no
                // longer marks as active reports nothing, so cancelled tasks stay silent.
                callback.onTaskProcessFailure(ImageEffectModule.callbackExceptionDo(it1))
            }
        }


    }


}
