/*
 * When an error arrives, sets the module's clock offset mDiff to a fixed 5. It then rebuilds every
 * repository and both factories from the device id, the product info and the negated offset. The
 * setup matches the success handler except for how mDiff is obtained, so later calls through
 * ImageEffectModule use these instances.
 */
package com.module.imageeffect

import com.module.imageeffect.repository.DewaterRequestProcess
import com.module.imageeffect.repository.DewatermarkRepository
import com.module.imageeffect.repository.GetResultAtOssRepository
import com.module.imageeffect.repository.ImageEffectRepository
import com.module.imageeffect.repository.UploadFileRepository
import com.module.imageeffect.util.DownloadFactory

class InitFallbackHandler(
    private val strDeviceId: String,
    private val strProductInfo: String
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Server time unavailable: fall back to a fixed offset
        ImageEffectModule.mDiff = 5L
        // mDiff must be assigned before this point, since each constructor below receives -mDiff,
        // which here is -5.
        ImageEffectModule.uploadFileRepository = UploadFileRepository(
            strDeviceId,
            -ImageEffectModule.mDiff,
            strProductInfo
        )
        ImageEffectModule.imageEffectRepository = ImageEffectRepository(
            strDeviceId,
            -ImageEffectModule.mDiff,
            strProductInfo
        )
        ImageEffectModule.dewatermarkRepository = DewatermarkRepository(
            strDeviceId,
            -ImageEffectModule.mDiff,
            strProductInfo
        )
        ImageEffectModule.getResultAtOssRepository = GetResultAtOssRepository(
            strDeviceId,
            -ImageEffectModule.mDiff,
            strProductInfo
        )

        ImageEffectModule.deWaterRequestProcess =
            DewaterRequestProcess(strDeviceId, -ImageEffectModule.mDiff, strProductInfo)
        // The two factories are initialized with the same three values as the repositories.
        DressUpFactory.init(strDeviceId, -ImageEffectModule.mDiff, strProductInfo)
        DownloadFactory.init(strDeviceId, -ImageEffectModule.mDiff, strProductInfo)
    }
}
