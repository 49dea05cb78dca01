/*
 * Callback for an AI drawing template request: parsed answer or failure message.
 */
package com.module.imageeffect.callback

import com.module.imageeffect.entity.ResultAiDrawTemplate

interface RequestAiDrawTemplateCallback {
    fun onRequestSucceed(result: ResultAiDrawTemplate)

    fun onRequestFailure(message: String)
}
