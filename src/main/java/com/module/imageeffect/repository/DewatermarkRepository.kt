/*
 * Builds cloud-effect task requests from URLs of files that are already uploaded. Each public
 * method names an endpoint path and its parameter pairs and hands them to one of two helpers. task
 * answers a TaskIdResult and may add a watermark. imageTask answers the newer API's ImageResult
 * and has no watermark parameter, so none of its callers send one. Both helpers sign the map with
 * the device id, time offset and product info held by the instance.
 */
package com.module.imageeffect.repository

import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.service.GenderType
import com.module.imageeffect.service.HairType
import com.module.imageeffect.service.ResoluteValue
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Creates the cloud tasks of effects that take already uploaded file URLs. Each request is a
 * signed JSON body posted to api/ai/<effect>; an empty watermark is left out.
 */
class DewatermarkRepository(private val strDeviceId: String, private val mTimeDiff: Long,
                            private val strProductinfo: String) : BaseRepository(Const.url) {

    /**
     * Copies the pairs into a mutable map so the optional watermark can be added. Pairs with a
     * repeated key keep the last one, because toMap overwrites: two "image_url" pairs would send
     * only the second.
     */
    private fun task(path: String, watermark: String, vararg params: Pair<String, Any>): Observable<TaskIdResult> {
        val map = HashMap<String, Any>(params.toMap())
        // spleeter, both text2Voice overloads and voice2text pass "" here, so their bodies never
        // contain a watermark key.
        if (watermark.isNotEmpty()) map["watermark"] = watermark
        // Retrofit resolves the relative path against the base URL through createTask's @Url
        // parameter.
        return api().createTask(path, signedJson(strDeviceId, mTimeDiff, strProductinfo, map))
    }

    /**
     * The pairs go into the signed body as given, with no watermark step.
     */
    private fun imageTask(path: String, vararg params: Pair<String, Any>): Observable<ImageResult> =
        api().createImageTask(path, signedJson(strDeviceId, mTimeDiff, strProductinfo, params.toMap()))

    // 年龄变化（视频）
    fun ageChanging(faceUrl: String, backgroundUrl: String, musicUrl: String, watermark: String) =
        task("api/ai/age_changing", watermark, "image_url" to faceUrl, "background_url" to backgroundUrl,
            "music_url" to musicUrl)

    // 年龄变化（图片）
    fun ageChangingToPic(imageUrl: String, ageRange: Int, aimodel: String, watermark: String) =
        task("api/ai/age_changing_pic", watermark, "image_url" to imageUrl, "age_range" to ageRange,
            "aimodel" to aimodel)

    fun cartoonFaceImage(cartoonType: String, imageUrl: String, watermark: String) =
        task("api/ai/cartoon_face_image", watermark, "cartoon_type" to cartoonType, "image_url" to imageUrl)

    fun cartoonModelScape(imageUrl: String, algoType: String, watermark: String) =
        task("api/ai/cartoon_model_scape", watermark, "image_url" to imageUrl, "algo_type" to algoType)

    /**
     * Sends the enum's string, e.g. HAIR_COLOR sends "haircolor".
     */
    fun changeHair(imageUrl: String, tempUrl: String, hairType: HairType, watermark: String) =
        task("api/ai/change_hair", watermark, "image_url" to imageUrl, "temp_url" to tempUrl,
            "hair_type" to hairType.value)

    fun faceReplacement(faceUrl: String, tplUrl: String, audioUrl: String, watermark: String) =
        task("api/ai/face_replacement", watermark, "face_url" to faceUrl, "tpl_url" to tplUrl,
            "audio_url" to audioUrl)

    /**
     * The flag becomes an integer, not a boolean: true sends is_image 1 and false sends 0.
     */
    fun faceStyleTransfer(imageUrl: String, tempImageUrl: String, aimodel: String, imageOrVideo: Boolean,
                          watermark: String) =
        task("api/ai/face_style_transfer", watermark, "image_url" to imageUrl, "temp_url" to tempImageUrl,
            "aimodel" to aimodel, "is_image" to if (imageOrVideo) 1 else 0)

    // 性别变化（视频）
    fun genderChanging(imageUrl: String?, genderType: GenderType, watermark: String) =
        task("api/ai/gender_changing", watermark, "image_url" to (imageUrl ?: ""), "gender" to genderType.value)

    // 性别变化（图片）
    fun genderChanging2Pic(imageUrl: String, genderType: GenderType, watermark: String) =
        task("api/ai/gender_changing_pic", watermark, "image_url" to imageUrl, "gender" to genderType.value)

    /**
     * The whole list goes under one image_urls key through imageTask.
     */
    fun genderType(imageUrls: ArrayList<String>) =
        imageTask("api/ai/gender_type", "image_urls" to imageUrls)

    // 图片文字识别
    fun imageTxtDiscern(imageUrls: ArrayList<String>) =
        imageTask("api/ai/image_txt_discern", "image_urls" to imageUrls)

    fun oldPicPaint(imageUrl: String, watermark: String) =
        task("api/ai/old_pic_paint", watermark, "image_url" to imageUrl)

    /**
     * scale is sent as a Float and face_enhance as the enum's Int, e.g. FACE_ENHANCE sends 1 and
     * NO_FACE_ENHANCE sends 0.
     */
    fun resolutionChange(imageUrl: String, scale: Float, faceEnhance: ResoluteValue, watermark: String) =
        task("api/ai/resolution_change", watermark, "image_url" to imageUrl, "scale" to scale,
            "face_enhance" to faceEnhance.value)

    // 人声伴奏分离
    fun spleeter(audioUrl: String) = task("api/ai/spleeter", "", "audio_url" to audioUrl)

    /**
     * Here the speech settings are Strings, while text2Voice sends volume and rate as Floats.
     */
    fun text2Video(imageUrls: ArrayList<String>, voiceId: String, speechRate: String, pitchRate: String,
                   volume: String) =
        imageTask("api/ai/text2video", "image_urls" to imageUrls, "voice_id" to voiceId,
            "speech_rate" to speechRate, "pitch_rate" to pitchRate, "volume" to volume)

    /**
     * A null imageUrl is sent as "", so image_url is always present in the body.
     */
    fun text2Voice(text: String, volume: Float, multiplie: Float, rate: Float, imageUrl: String?,
                   changeLanguage: String, type: String) =
        task("api/ai/text2voice", "", "text" to text, "volume" to volume, "multiplie" to multiplie,
            "rate" to rate, "image_url" to (imageUrl ?: ""), "language" to changeLanguage, "type" to type)

    // 声音转换（音色）
    fun text2Voice(audioUrl: String, changeLanguage: String, voiceId: String) =
        task("api/ai/voice_change", "", "audio_url" to audioUrl, "language" to changeLanguage,
            "voice_id" to voiceId)

    /**
     * Same shape as spleeter: a single audio_url and no watermark.
     */
    fun voice2text(audioUrl: String) = task("api/ai/voice2text", "", "audio_url" to audioUrl)

    // 节日 / 诗词 cloud templates
    fun cloudTemplate(kind: String) =
        api().cloudTemplate("api/ai/cloud_template/$kind", signedJson(strDeviceId, mTimeDiff, strProductinfo, emptyMap()))

    // 文本翻译 (from/to: language codes, "auto" detects the source)
    fun baiduTranslate(text: String, from: String, to: String) =
        api().baiduTranslate(signedJson(strDeviceId, mTimeDiff, strProductinfo,
            mapOf("q" to text, "from" to from, "to" to to)))
}
