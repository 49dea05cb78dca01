package com.module.imageeffect.callback

interface RequestAiDrawResultCallback {
    // data part of the result
    fun onRequestSucceed(data: Any?)

    fun onRequestFailure(message: String)
}
