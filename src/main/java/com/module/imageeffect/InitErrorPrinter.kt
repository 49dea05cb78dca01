/*
 * Prints a received error's stack trace and takes no other action.
 */
package com.module.imageeffect

object InitErrorPrinter : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
