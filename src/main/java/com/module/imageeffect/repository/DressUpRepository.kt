/*
 * Fetches face-fusion template categories and paged template lists, each for pictures and for
 * videos. Every call goes through list, which signs the parameters with the instance's device
 * values and posts them to the templateList endpoint. The category calls send an empty parameter
 * map.
 */
package com.module.imageeffect.repository

import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.entity.ResultDataOss
import io.reactivex.Observable

/**
 * Template lists of the dress-up (picture / video face fusion) feature.
 */
class DressUpRepository(private val strDeviceId: String, private val mTimeDiff: Long,
                        private val strProductinfo: String) : BaseRepository(Const.url) {

    /**
     * Every call answers ResultDataOss, the same type used for task results.
     */
    private fun list(path: String, params: Map<String, Any>): Observable<ResultDataOss> =
        api().templateList(path, signedJson(strDeviceId, mTimeDiff, strProductinfo, params))

    fun picFaceFusionCategory() = list("api/ai/face_fusion/pic_category", emptyMap())

    /**
     * pageSize is sent under the key size, next to page and category_id, exactly as given.
     */
    fun picFaceFusionList(page: Int, pageSize: Int, categoryId: Int) =
        list("api/ai/face_fusion/pic_list", mapOf("page" to page, "size" to pageSize, "category_id" to categoryId))

    fun videoFaceFusionCategory() = list("api/ai/face_fusion/video_category", emptyMap())

    fun videoFaceFusionList(page: Int, pageSize: Int, categoryId: Int) =
        list("api/ai/face_fusion/video_list", mapOf("page" to page, "size" to pageSize, "category_id" to categoryId))
}
