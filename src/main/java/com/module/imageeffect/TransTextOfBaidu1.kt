/*
 * Sets progress to 5 and reports it, then turns error codes "0" and "52003" into exceptions so the
 * stream fails; any other code passes.
 */
package com.module.imageeffect

import com.module.imageeffect.callback.RequestCallback
import com.module.imageeffect.entity.bean.BaiduTextInfo
import kotlin.jvm.internal.Ref

/**
 * 百度文本翻译
 */
class TransTextOfBaidu1(private val progress: Ref.IntRef, private val callback: RequestCallback) : (BaiduTextInfo) -> Unit {
    override fun invoke(info: BaiduTextInfo) {
        progress.element = 5
        callback.onProgress(progress.element)
        when (info.error_code) {
            "0" -> throw Exception("翻译异常")
            "52003" -> throw Exception("用户未授权")
        }
    }
}
