package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataOss

/** Code 100602 means still running, 10000 means done; any other code is a failure. */
object IntelligencePoemDoneFilter : Function1<ResultDataOss, Boolean> {
    override fun invoke(oss: ResultDataOss): Boolean {
        // The second argument appends the failing code to fixed text, so code 500 ends in "500".
        if (oss.code != 100602 && oss.code != 10000) {
            throw Exception(
                ImageEffectModule.getTaskIdResultException(
                    oss.message,
                    "转化失败" + oss.code
                )
            )
        }
        return oss.code == 10000
    }
}
