/*
 * Maps an upload event to the multi-face merge request, which yields the TaskIdResult whose task
 * id ReplaceFacePoll then polls.
 */
package com.module.imageeffect

import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.UploadFileProgressInfo
import com.module.imageeffect.entity.bean.FaceInfo
import com.module.imageeffect.service.EngineType
import io.reactivex.ObservableSource

internal class ReplaceFaceMerge(
    private val templateUrl: String,
    private val configStr: String,
    private val faces: java.util.ArrayList<FaceInfo>,
    private val engine: EngineType,
    private val watermark: String,
    private val is_sr: Int
) : (UploadFileProgressInfo) -> ObservableSource<out TaskIdResult> {
    /**
     * The upload info is ignored; faces is the list as it stands at call time, holding whatever
     * entries the upload handlers added before this runs.
     */
    override fun invoke(it: UploadFileProgressInfo): ObservableSource<out TaskIdResult> {
        return ImageEffectModule.imageEffectRepository.mergeFaceMultiface(
            templateUrl,
            configStr,
            faces,
            engine,
            watermark,
            is_sr
        )
    }
}
