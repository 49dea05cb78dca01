package com.module.imageeffect.repository

import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.entity.ResultDataOss
import io.reactivex.Observable

/**
 * Reads the result record of a cloud task; callers poll it until code 10000.
 */
class GetResultAtOssRepository(private val strDeviceId: String, private val mTimeDiff: Long,
                               private val strProductinfo: String) : BaseRepository(Const.url) {

    fun getResult(taskId: String?): Observable<ResultDataOss> =
        api().getResult(signedJson(strDeviceId, mTimeDiff, strProductinfo, mapOf("task_id" to (taskId ?: ""))))
}
