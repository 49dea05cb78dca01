package com.module.imageeffect

import com.module.imageeffect.entity.ResultDataEntity

/** Fails on an error status; returns true once the task has finished (status 2). */
object ImageTxtDiscernDoneFilter : Function1<ResultDataEntity, Boolean> {

    override fun invoke(entity: ResultDataEntity): Boolean {
        // A -1 status or a -1 code throws, whatever the other field holds.
        if (entity.data.status == -1 || entity.code == -1) {
            throw Exception("图文识别处理失败")
        }
        return entity.data.status == 2
    }
}
