package com.module.imageeffect.repository

import com.module.imageeffect.appconfig.Const

/**
 * Request context (device, time offset, product) of de-watermark requests.
 */
class DewaterRequestProcess(private val strDeviceId: String, private val mTimeDiff: Long,
                            private val strProductinfo: String) : BaseRepository(Const.url)
