/*
 * Takes a server time reply and computes mDiff as local epoch seconds minus the server's utctime.
 * It then builds every repository and both factories with the device id, the product info and
 * -mDiff. Requests made through ImageEffectModule afterwards use these instances.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.ServerTimeEntity
import com.module.imageeffect.repository.DewaterRequestProcess
import com.module.imageeffect.repository.DewatermarkRepository
import com.module.imageeffect.repository.GetResultAtOssRepository
import com.module.imageeffect.repository.ImageEffectRepository
import com.module.imageeffect.repository.UploadFileRepository
import com.module.imageeffect.util.DownloadFactory

class InitSuccessHandler(
    private val strDeviceId: String,
    private val strProductInfo: String
) : Function1<ServerTimeEntity, Unit> {
    override fun invoke(entity: ServerTimeEntity) {
        // Offset between the local clock and the server time, in seconds
        ImageEffectModule.mDiff = System.currentTimeMillis() / 1000 - entity.utctime
        // For example, a local time of 1000 s and a utctime of 995 give mDiff 5, so each
        // constructor receives -5. A local clock that runs ahead makes mDiff positive and the
        // passed value negative.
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
        // The factories get the same three values as the repositories.
        DressUpFactory.init(strDeviceId, -ImageEffectModule.mDiff, strProductInfo)
        DownloadFactory.init(strDeviceId, -ImageEffectModule.mDiff, strProductInfo)
    }
}
