package com.module.imageeffect.entity.bean

/**
 * Translation answer: error_code (absent on success) and the translated lines.
 */
data class BaiduTextInfo(
    val error_code: String? = null,
    val trans_result: List<TransResult>? = null
) {
    data class TransResult(val src: String? = null, val dst: String? = null)
}
