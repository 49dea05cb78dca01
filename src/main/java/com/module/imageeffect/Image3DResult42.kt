/*
 * Filters poll results: 10000 passes, 100602 is dropped so polling continues, and any other code
 * throws.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

internal val Image3DResult42: (ResultDataOss) -> Boolean = {
    if (it.code == 100602 || it.code == 10000) {
        it.code == 10000
    } else {
        throw Exception(ImageEffectModule.getTaskIdResultException(it.message, "合成失败"))
    }
}
