/*
 * Stops polling on code 10000, keeps polling on 100602, and throws for any other code so the
 * stream errors.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

internal object SimSwapResultCheck : (ResultDataOss) -> Boolean {
    override fun invoke(it: ResultDataOss) =
        if (it.code == 10000 || it.code == 100602) {
            it.code == 10000
        } else {
            throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "生成失败"))
        }
}
