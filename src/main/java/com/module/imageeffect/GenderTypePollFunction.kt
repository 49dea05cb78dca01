package com.module.imageeffect

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.repository.GetNewUrlRepository
import fOtSK.ewBy6n.Q8YC_2
import fOtSK.ewBy6n.nofWDT
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class GenderTypePollFunction(
    private val imageResult: Ref.ObjectRef<ImageResult>,
) : Function1<ImageResult, nofWDT<out ResultDataEntity>> {
    override fun invoke(it: ImageResult): nofWDT<out ResultDataEntity> {
        // Stored so every repeated query reads the task id of this result.
        imageResult.element = it
        // Query the task result every 2500 ms
        return Q8YC_2.SNrdd(
            0, 2500, TimeUnit.MILLISECONDS
        ).PHoP {
            GetNewUrlRepository.getResult(imageResult.element.data.taskId)
        }.sgY3vLAt {
            // Status -1 throws, 2 yields true, and any other status yields false.
            when (it.data.status) {
                -1 -> throw Exception("获取性别失败")
                2 -> true
                else -> false
            }
        }
    }
}
