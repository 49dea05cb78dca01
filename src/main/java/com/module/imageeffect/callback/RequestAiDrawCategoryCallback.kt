/*
 * Callback for an AI drawing category request: parsed answer or failure message.
 */
package com.module.imageeffect.callback

import com.module.imageeffect.entity.ResultAiDrawCategory

interface RequestAiDrawCategoryCallback {
    fun onRequestSucceed(result: ResultAiDrawCategory)

    fun onRequestFailure(message: String)
}
