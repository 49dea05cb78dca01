/*
 * Builds and signs requests to an image-effect HTTP service and returns the ApiService Observable
 * for each effect. Every public method fills a key-sorted TreeMap with device id, timestamp,
 * product info and, when set, the user fields from Const. It adds the effect's own parameters and
 * appends an MD5 "datasign" over the sorted key=value string plus a fixed suffix. The map is then
 * sent as a JSON body, as a multipart form built by initBuilder with an image file part, or as a
 * map plus a file. Nearly every path must compute the timestamp once and sign last, because any
 * field added after the signature would not be covered by it.
 */
package com.module.imageeffect.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.entity.ResultAiDrawApply
import com.module.imageeffect.entity.ResultAiDrawCategory
import com.module.imageeffect.entity.ResultAiDrawTemplate
import com.module.imageeffect.entity.ResultDataWithPictureEffects
import com.module.imageeffect.entity.ResultDataWithPictureEffects2
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.bean.FaceInfo
import com.module.imageeffect.service.AlgoType
import com.module.imageeffect.service.ApiService
import com.module.imageeffect.service.ArtSignalType
import com.module.imageeffect.service.EngineType
import com.module.imageeffect.service.PixlateType
import com.module.imageeffect.service.PoemType
import com.module.imageeffect.service.PorTraitstType
import com.module.imageeffect.util.ProjectUtil
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.TreeMap

/**
 * Holds the device id, the product info and a clock offset in seconds; every signed request reads
 * them, so one instance serves all calls for that device and product.
 */
class ImageEffectRepository(strDeviceId: String, private val mTimeDiff: Long,
                            strProductinfo: String) : BaseRepository(Const.url) {
    /**
     * Set once in init from the constructor argument and sent as "deviceid" in every request that
     * carries the common fields.
     */
    private var mDeviceId = ""
    private var mProductinfo = ""

    /**
     * Copies the constructor strings into the mutable fields; nothing else in the class reassigns
     * them.
     */
    init {
        mDeviceId = strDeviceId
        mProductinfo = strProductinfo
    }


    /**
     * Builds a JSON-style string array by hand, wrapping each element in double quotes: ["a","b"]
     * becomes ["a","b"], and a null or empty list gives "[]". Element text is inserted as is.
     */
    private fun arrayToJson(list: ArrayList<String>?): String {
        if (list != null && list.size > 0) {
            var strJson = ""
            strJson += '['
            for (i in list.indices) {
                // Only the last element gets no trailing comma, so three elements x, y, z produce
                // "x","y","z" before the closing bracket is added.
                strJson += if (i == list.size - 1) {
                    "\"" + list[i] + "\""
                } else {
                    "\"" + list[i] + "\","
                }
            }
            return "$strJson]"
        }
        return "[]"
    }


    /**
     * Maps each listed ArtSignalType to the "function" value the server expects; any constant not
     * listed here falls to "brushstroke_art".
     */
    internal fun getArtSignalType(artSignalType: ArtSignalType) = when (artSignalType) {
        ArtSignalType.ONE_BUSINESS -> "brushstroke_business"
        ArtSignalType.HUMAN_HAND -> "handwritten"
        ArtSignalType.CARTOON_IROUNDC -> "cartoon_circle"
        ArtSignalType.GRUMPY_WORD -> "irritable"
        ArtSignalType.CONTINUOUS_COMMERCIAL -> "ligature_business"
        ArtSignalType.BLACK_BODY -> "black_body"
        ArtSignalType.REGULAR_SCRIPT -> "regular_script"
        ArtSignalType.FANGSONG -> "fangsong"
        ArtSignalType.LINGXIN -> "lingxin"
        ArtSignalType.RUNNING_SCRIPT -> "running_script"
        ArtSignalType.WILD_GOOSE_FLYING -> "wild_goose_flying"
        ArtSignalType.STAR_HANDWRITTEN -> "star_handwritten"
        ArtSignalType.ANCIENT_SEAL_SCRIPT -> "Ancient_seal_script"
        ArtSignalType.LARGE_SEAL_SCRIPT_CHARACTERS -> "Large_seal_script_characters"
        ArtSignalType.SMALL_SEAL_SCRIPT_CHARACTERS -> "Small_seal_script_characters"
        ArtSignalType.SIGNATURE_FONT -> "Signature_font"
        ArtSignalType.YUNXI_BROCADE_BOOK -> "Yunxi_brocade_book"
        ArtSignalType.LIGATURE_CURSIVE -> "Ligature_cursive"
        ArtSignalType.PEN_BODY -> "Pen_body"
        ArtSignalType.ARTISTIC_STYLE -> "Artistic_style"
        ArtSignalType.SCRIBBLE -> "Scribble"
        ArtSignalType.GANODERMA_LUCIDUM -> "Ganoderma_lucidum"
        ArtSignalType.HARD_CURSIVE_SCRIPT -> "Hard_cursive_script"
        ArtSignalType.LARGE_CURSIVE_SCRIPT -> "Large_cursive_script"
        ArtSignalType.LIANBI_ARTISTIC_CHARACTER -> "Lianbi_artistic_character"
        ArtSignalType.HYPHENATED_HANDWRITING -> "Hyphenated_handwriting"
        ArtSignalType.MAO_ZEDONG_FONT -> "Mao_Zedong_font"
        ArtSignalType.HANDWRITING -> "Handwritingbody"
        else -> {
            "brushstroke_art"
        }
    }


    /**
     * Maps PoemType to the "model" field; ACROSTIC_POETRY, CONTINUE_MODERN_LOVE and COUPLET have
     * their own values, and every other type is sent as "theme_poetry".
     */
    private fun getPoemType(poemType: PoemType) = when (poemType) {
        PoemType.ACROSTIC_POETRY -> "acrostic_poetry"
        PoemType.CONTINUE_MODERN_LOVE -> "continue_modern_love"
        PoemType.COUPLET -> "couplet"
        else -> {
            "theme_poetry"
        }
    }


    /**
     * Computes the signature for a map that already holds every field to be signed, so callers
     * must add "datasign" only after this returns. For deviceid=d1, productinfo=p, timestamp=8 the
     * signed text is "deviceid=d1&productinfo=p&timestamp=8" followed by the suffix, then hashed
     * with ProjectUtil.getMD5.
     */
    private fun getSign(treeMap: TreeMap<String, Any>): String {
        //将所有参数按升序拼接
        var strAll = ""
        // The TreeMap yields keys in String.compareTo order, so uppercase letters sort before "_"
        // and "_" before lowercase letters; the server must sort the same way for the hash to
        // match.
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        // Drops the final "&"; the map must not be empty, since for an empty string the end index
        // would be -1.
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        return ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
    }

    /**
     * Returns a multipart builder already holding the common fields, the caller's fields and the
     * signature; callers then add the file part, set the FORM type and build.
     */
    private fun initBuilder(treeMap: TreeMap<String, Any>): MultipartBody.Builder {
        val builder = MultipartBody.Builder()
        //构造请求参数
        val timestamp = (System.currentTimeMillis() / 1000 + mTimeDiff).toString()

        //构造MultipartBody
        builder.addFormDataPart("deviceid", mDeviceId)
        // The same timestamp string goes into the form part and into the signature below, so both
        // stay consistent within one request.
        builder.addFormDataPart("timestamp", timestamp)
        builder.addFormDataPart("productinfo", mProductinfo)

        //构造用户信息参数
        if (Const.userId.isNotEmpty()) builder.addFormDataPart("user_id", Const.userId)
        // User fields are read from Const at call time and are only sent and signed when
        // non-empty, so a logged-out user adds no empty parts.
        if (Const.userToken.isNotEmpty()) builder.addFormDataPart("usertoken", Const.userToken)
        if (Const.userName.isNotEmpty()) builder.addFormDataPart("account", Const.userName)


        // Caller entries become form parts through toString; a caller key that repeats a common
        // field name would add a second part while overwriting that name in signMap.
        for (item in treeMap) {
            builder.addFormDataPart(item.key, item.value.toString())
        }

        //构造签名
        val signMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        // signMap mirrors exactly the parts added above, so the signature covers every text field
        // of the form but not the file part added later.
        signMap.put("deviceid", mDeviceId)
        signMap.put("timestamp", timestamp)
        signMap.put("productinfo", mProductinfo)
        for (item in treeMap) {
            signMap.put(item.key, item.value)
        }

        //构造用户信息参数
        if (Const.userId.isNotEmpty()) signMap.put("user_id", Const.userId)
        // Added after the caller entries, but the TreeMap re-sorts them, so insertion order does
        // not affect the signed string.
        if (Const.userToken.isNotEmpty()) signMap.put("usertoken", Const.userToken)
        if (Const.userName.isNotEmpty()) signMap.put("account", Const.userName)

        //将所有参数按升序拼接
        var strAll = ""
        // Same join as getSign: sorted key=value pairs separated by "&".
        for (item in signMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        // signMap always holds at least the three common fields here, so the string is never empty
        // before the last character is cut.
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        signMap.put("datasign", dataSign)
        // The signature is the last text part; it is not itself part of the signed string.
        builder.addFormDataPart("datasign", dataSign)
        // The builder is returned without a type set; each caller sets MultipartBody.FORM before
        // build().
        return builder
    }


    /**
     * 初始化参数
     */
    private fun initPara(): TreeMap<String, Any> {
        // Starts every JSON-style request: timestamp is current seconds plus mTimeDiff, so with
        // 5000 ms elapsed and an offset of 3 the value is "8".
        val timestamp = (System.currentTimeMillis() / 1000 + mTimeDiff).toString()
        //添加argument
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        // The comparator is plain String.compareTo, so this map iterates in the order getSign and
        // the manual join loops expect.
        treeMap.put("deviceid", mDeviceId)
        treeMap.put("timestamp", timestamp)
        treeMap.put("productinfo", mProductinfo)
        // Optional user fields are present only when Const holds non-empty values; the signature
        // then covers them automatically.
        if (Const.userId.isNotEmpty()) treeMap.put("user_id", Const.userId)
        if (Const.userToken.isNotEmpty()) treeMap.put("usertoken", Const.userToken)
        if (Const.userName.isNotEmpty()) treeMap.put("account", Const.userName)

        // The map has no "datasign" yet; callers add their own fields before signing.
        return treeMap
    }


    //年龄变化
    fun ageChange(imageFile: File, ages: Array<Int>): Observable<ResultDataWithPictureEffects> {
        // Starts from an empty map because initBuilder adds the common and user fields itself.
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        //构造请求参数
        val sb = StringBuilder()
        // Joins the ages with commas and no trailing comma: [20, 40, 60] becomes "20,40,60", and
        // an empty array gives "".
        for ((count, age) in ages.withIndex()) {
            sb.append(age)
            if (count < ages.size - 1) {
                sb.append(",")
            }
        }
        val ageStr = sb.toString()

        // Put in before initBuilder so that "ages" is both a form part and part of the signature.
        treeMap["ages"] = ageStr

        //构造MultipartBody
        val builder = initBuilder(treeMap)

        //添加上传的文件
        val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), imageFile)
        // The image is added after signing, so its bytes are not covered by datasign; it is sent
        // under the name "image_file" with the file's own name.
        builder.addFormDataPart("image_file", imageFile.name, requestFile)

        //building multipart body
        builder.setType(MultipartBody.FORM)
        // Building after setType makes the body a multipart/form-data request.
        val body = builder.build()
        val retrofit = getRetrofit()
        // A new ApiService proxy is created from getRetrofit() on each call, here and in every
        // other method.
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.ageChange(body)
    }


    /**
     * ai绘画标签
     */
    fun aiDrawCategory(type: Int): Observable<ResultAiDrawCategory> {
        // The category type is signed and sent as a JSON number.
        val treeMap = initPara()
        treeMap["type"] = type
        // The signature is computed over the map before "datasign" is inserted, then stored in the
        // same map so it travels inside the JSON object.
        treeMap["datasign"] = getSign(treeMap)

        // Gson writes the TreeMap as a JSON object in sorted key order, with numbers as numbers
        // and strings as strings.
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        return retrofitService.aiDrawCategory(REQUEST_BODY)
    }


    /**
     * 获取ai绘画结果
     */
    fun aiDrawResult(url: String): Observable<ResultAiDrawApply> {
        // Passes the given url straight to the service with no common fields and no signature.
        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        return retrofitService.aiDrawResult(url)
    }


    /**
     * 根据标签获取ai绘画模板列表
     * @param categoryId  标签id
     */
    fun aiDrawTemplate(type: Int, categoryId: Int, page: Int = 1,
                       size: Int = 50): Observable<ResultAiDrawTemplate> {
        // page and size default to 1 and 50; all four values are signed and sent as numbers.
        val treeMap = initPara()
        treeMap["type"] = type
        treeMap["page"] = page
        treeMap["size"] = size
        treeMap["category_id"] = categoryId
        treeMap["datasign"] = getSign(treeMap)

        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        return retrofitService.aiDrawTemplate(REQUEST_BODY)
    }


    /**
     * 眨眼
     */
    fun aiEyes(imageUri: String, watermark: String = ""): Observable<TaskIdResult> {
        //添加argument
        val treeMap = initPara()

        // The watermark is only sent and signed when non-empty.
        if (watermark.isNotEmpty()) treeMap.put("watermark", watermark)
        treeMap["image_url"] = imageUri
        // The three preset media URLs and "TaskFacePicToMovie2" select the server-side template;
        // the user's face image is image_url.
        treeMap["movie_image"] = "https://media.example/img_convert/static/preset-effects/zhayanjing/image.jpg"
        treeMap["movie_video"] = "https://media.example/img_convert/static/preset-effects/zhayanjing/video.mp4"
        treeMap["movie_audio"] = "https://media.example/img_convert/static/preset-effects/zhayanjing/audio.mp3"
        treeMap["movie_fn"] = "TaskFacePicToMovie2"

        // Signs inline with the same sorted join as getSign, so the result equals what getSign
        // would return for this map.
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + '&'
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        // Shares the getImageDynamicTaskIdAtOss endpoint with ants, dynamicPhoto and onlyYou,
        // which differ only in their preset media.
        return retrofitService.getImageDynamicTaskIdAtOss(REQUEST_BODY)
    }


    /**
     *ai绘画
     */
    fun aiPainting(negative_prompt: String, models: String, imageUrl: String, controlnet_type: String,
                   prompt: String, lora_models: String, models_version: String, sampling: String,
                   count: Int, width: Int, height: Int, seed: String, steps: Int, scale: Float, srRate: Int,
                   outFilelist: Boolean, outZip: Boolean,
                   isVip: Int = 0, watermark: String = ""): Observable<TaskIdResult> {
        // Collects the painting settings in their own sorted map, which is later nested as one
        // JSON string rather than as top-level fields.
        val map: TreeMap<String, Any> = TreeMap<String, Any>(Comparator<String> { o1, o2 -> o1.compareTo(o2) })
        map.put("negative_prompt", negative_prompt)
        map.put("models", models)
        if (watermark.isNotEmpty()) {
            map.put("watermark", watermark)
        }


        // controlnet_type is only sent together with a non-empty imageUrl and is dropped
        // otherwise.
        if (imageUrl.isNotEmpty()) {
            map.put("image_url", imageUrl)
            map.put("controlnet_type", controlnet_type)
        }

        if (prompt.isNotEmpty()) {
            map.put("prompt", prompt)
        }
        if (lora_models.isNotEmpty()) {
            map.put("lora_models", lora_models)
        }
        if (models_version.isNotEmpty()) {
            map.put("models_version", models_version)
        }
        if (sampling.isNotEmpty()) {
            map.put("sampling", sampling)
        }
        // Numeric and boolean settings are always included, even when zero or false; only the
        // string settings above are skipped when empty.
        map.put("count", count)
        map.put("width", width)
        map.put("height", height)
        map.put("seed", seed)
        map.put("steps", steps)
        map.put("scale", scale)
        map.put("sr_rate", srRate)
        map.put("out_zip", outZip)
        map.put("out_filelist", outFilelist)

        map.put("is_vip", isVip)

        // Because the map is sorted, the same inputs always yield the same param_extra text, which
        // is then signed as a single value.
        val param_extra = Gson().toJson(map)

        // The outer map carries only the common fields, param_extra and optionally image_url;
        // is_vip and watermark live inside param_extra here.
        val treeMap: TreeMap<String, Any> = initPara()
        treeMap["param_extra"] = param_extra


        // image_url is repeated at top level when present, so it is signed both inside param_extra
        // and on its own.
        if (imageUrl.isNotEmpty()) {
            treeMap["image_url"] = imageUrl
        }


        // Signed last, after every top-level field is in place.
        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)


        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        // Sent to the same aiPainting endpoint as aiPaintingPara.
        return retrofitService.aiPainting(REQUEST_BODY)
    }


    /**
     * ai绘画新版本
     */
    fun aiPaintingPara(paramExtra: String, imageUrl: String, isVip: Int = 0, watermark: String = ""): Observable<TaskIdResult> {
        // Takes param_extra as a ready-made string, so the caller owns its format; the string is
        // signed verbatim.
        val treeMap: TreeMap<String, Any> = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }

        // Unlike aiPainting, watermark and is_vip are top-level fields here rather than inside
        // param_extra.
        treeMap["param_extra"] = paramExtra
        if (imageUrl.isNotEmpty()) {
            treeMap["image_url"] = imageUrl
        }

        // is_vip is always sent; it defaults to 0.
        treeMap["is_vip"] = isVip

        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)


        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        // Uses the same aiPainting endpoint as aiPainting, with the fields laid out differently.
        return retrofitService.aiPainting(REQUEST_BODY)
    }


    /**
     * 蚂蚁呀嘿
     */
    fun ants(imageUri: String, watermark: String = ""): Observable<TaskIdResult> {
        //添加argument
        val treeMap = initPara()

        // Same request shape as aiEyes; only the preset movie assets differ.
        if (watermark.isNotEmpty()) treeMap.put("watermark", watermark)
        treeMap["image_url"] = imageUri
        treeMap["movie_image"] = "https://media.example/img_convert/static/preset-effects/mayiyahei/image.jpg"
        treeMap["movie_video"] = "https://media.example/img_convert/static/preset-effects/mayiyahei/video.mp4"
        treeMap["movie_audio"] = "https://media.example/img_convert/static/preset-effects/mayiyahei/audio.mp3"
        treeMap["movie_fn"] = "TaskFacePicToMovie2"

        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + '&'
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        // Returns a task id from the shared dynamic-image endpoint.
        return retrofitService.getImageDynamicTaskIdAtOss(REQUEST_BODY)
    }


    /**
     *
     *  艺术签名
     *
     */
    fun artSignature(artSignalType: ArtSignalType, signTxt: String, txtColor: String,
                     strokecolor: String, backgroundColor: String): Observable<TaskIdResult> {
        // Converts colours from #AARRGGBB to #RRGGBBAA before sending; empty inputs are replaced
        // by defaults further down.
        var tmpTxtColor = txtColor
        var tmpStrokecolor = strokecolor
        var tmpBackgroundColor = backgroundColor
        // Only 9-character values are reordered: "#80FF0000" becomes "#FF0000" plus "80", i.e.
        // "#FF000080"; a 7-character "#RRGGBB" is sent unchanged.
        if (tmpTxtColor.isNotEmpty() && tmpTxtColor.length == 9) {
            //#AARRGGBB 转为 #RRGGBBAA
            tmpTxtColor = "#" + tmpTxtColor.substring(3) + tmpTxtColor.substring(1, 3)
        }

        if (tmpStrokecolor.isNotEmpty() && tmpStrokecolor.length == 9) {
            //#AARRGGBB 转为 #RRGGBBAA
            tmpStrokecolor = "#" + tmpStrokecolor.substring(3) + tmpStrokecolor.substring(1, 3)
        }

        if (tmpBackgroundColor.isNotEmpty() && tmpBackgroundColor.length == 9) {
            //#AARRGGBB 转为 #RRGGBBAA
            tmpBackgroundColor = "#" + tmpBackgroundColor.substring(3) + tmpBackgroundColor.substring(1, 3)
        }


        val treeMap = initPara()
        // An empty text is replaced by a default string, and empty colours get fixed defaults, so
        // every field is always present and signed.
        treeMap["text"] = if (signTxt.isEmpty()) "无名" else signTxt
        treeMap["function"] = getArtSignalType(artSignalType)
        treeMap["wordcolor"] = if (tmpTxtColor.isEmpty()) "#0F121Eff" else tmpTxtColor
        treeMap["backgroundcolor"] = if (tmpBackgroundColor.isEmpty()) "#ffffffff" else tmpBackgroundColor
        treeMap["strokecolor"] = if (tmpStrokecolor.isEmpty()) "#00000000" else tmpStrokecolor
        // The fixed version string is signed like any other field.
        treeMap["version"] = "version15"
        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)

        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        // Returns a task id for the signature job.
        return retrofitService.artSignature(REQUEST_BODY)
    }


    /**
     *
     *  卡通动漫(视频版)
     */
    fun cartoonFaceVideo(imageUrl: String, watermark: String = ""): Observable<TaskIdResult> {
        // Sends the image as file_url and requests the fixed result_type "cartoonanime_video".
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        // The image goes under "file_url", not "image_url" as in most other methods.
        treeMap["file_url"] = imageUrl
        treeMap["result_type"] = "cartoonanime_video"
        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.cartoonAnime(REQUEST_BODY)
    }


    /**
     * 清除水印
     */
    fun dewaterMark(imageurl: String, maskurl: String): Observable<TaskIdResult> {
        // Sends the image and mask URLs with no watermark option; both are always sent, even when
        // empty.
        val treeMap = initPara()

        treeMap["image_url"] = imageurl
        treeMap["mask_url"] = maskurl


        treeMap["datasign"] = getSign(treeMap)


        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        // Returns a task id from deWaterMarkTaskId.
        return retrofitService.deWaterMarkTaskId(REQUEST_BODY)
    }


    /**
     * 复活老照片
     */
    fun dynamicPhoto(imageUri: String, watermark: String = ""): Observable<TaskIdResult> {
        //添加argument
        val treeMap = initPara()

        // Same request shape as aiEyes with its own preset movie assets.
        if (watermark.isNotEmpty()) treeMap.put("watermark", watermark)
        treeMap["image_url"] = imageUri
        treeMap["movie_image"] = "https://media.example/img_convert/static/preset-effects/fuhuolaozhaopian/image.jpg"
        treeMap["movie_video"] = "https://media.example/img_convert/static/preset-effects/fuhuolaozhaopian/video.mp4"
        treeMap["movie_audio"] = "https://media.example/img_convert/static/preset-effects/fuhuolaozhaopian/audio.mp3"
        treeMap["movie_fn"] = "TaskFacePicToMovie2"

        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + '&'
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.getImageDynamicTaskIdAtOss(REQUEST_BODY)
    }


    /**
     * 图像插帧
     */
    fun frameInsertion(arrayUrl: ArrayList<String>, watermark: String = ""): Observable<TaskIdResult> {
        // The URL list is flattened to one string by arrayToJson, so the signature covers that
        // exact text.
        val treeMap = initPara()


        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        // Within the outer JSON this is a string such as "[\"a\",\"b\"]", not a nested array.
        treeMap["image_urls"] = arrayToJson(arrayUrl)

        // optimized is always 1.
        treeMap["optimized"] = 1

        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.frameInsertion(REQUEST_BODY)
    }


    /**
     * 性别变化
     */
    fun genderChange(imageFile: File): Observable<ResultDataWithPictureEffects> {
        // Sends only the image and the fields initBuilder adds; the empty map is what lets
        // initBuilder contribute no extra fields.
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })


        //构造MultipartBody
        val builder = initBuilder(treeMap)

        //添加上传的文件
        val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), imageFile)
        // The file part is outside the signature, as in ageChange.
        builder.addFormDataPart("image_file", imageFile.name, requestFile)

        //building multipart body
        builder.setType(MultipartBody.FORM)
        val body = builder.build()
        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.genderChange(body)
    }


    /**
     *  人像动漫化
     *
     */
    fun humanAnime(file: File, algoType: AlgoType): Observable<ResultDataWithPictureEffects> {

        // algo_type is taken from the enum's description property.
        val algoTypeValue = algoType.description


        //构造请求参数
        val timestamp = (System.currentTimeMillis() / 1000 + mTimeDiff).toString()

        // Builds the common fields by hand without the user fields, so this request never carries
        // user_id, usertoken or account.
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        treeMap.put("deviceid", mDeviceId)
        treeMap.put("timestamp", timestamp)
        treeMap.put("productinfo", mProductinfo)
        // Four signed fields in sorted order: algo_type, deviceid, productinfo, timestamp.
        treeMap.put("algo_type", algoTypeValue)

        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val signValue = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        // The signed map itself is passed to the service together with the file, rather than
        // serialised to JSON.
        treeMap.put("datasign", signValue)


        // Sent as image/jpeg regardless of the file's actual type.
        val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        // Gets its result from the humanAnime service method, which receives the signed map and
        // the file body.
        return retrofitService.humanAnime(treeMap, requestFile)
    }


    /**
     * 图生视频3d
     */
    fun image3Dchange(imageUrl: String, musicUrl: String, animation: String, duration: Long
                      , watermark: String = ""): Observable<TaskIdResult> {
        // music_url is optional; animation and the duration are always sent.
        val treeMap = initPara()


        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["image_url"] = imageUrl
        if (musicUrl.isNotEmpty()) {
            treeMap["music_url"] = musicUrl
        }

        treeMap["animation"] = animation
        // The key starts with a digit, so it sorts before every letter key: "3dduration" comes
        // first in the signed string.
        treeMap["3dduration"] = duration


        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.image3Dchange(REQUEST_BODY)
    }


    /**
     * 图像降噪
     */
    fun imageNoiseReduction(file: File): Observable<ResultDataWithPictureEffects2> {
        // Same multipart flow as genderChange with its own endpoint and a different result type.
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        //构造MultipartBody
        val builder = initBuilder(treeMap)


        //添加上传的文件
        val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        builder.addFormDataPart("image_file", file.name, requestFile)

        //building multipart body
        builder.setType(MultipartBody.FORM)
        val body = builder.build()
        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.imageNoiseReduction(body)
    }


    /**
     * 图像像素化
     */
    fun imagePixlation(operType: PixlateType, times: Float, imageUrl: String,
                       colorUrl: String, watermark: String = ""): Observable<TaskIdResult> {

        // colorUrl is only sent when non-empty; times is only sent for the pixel modes.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }

        treeMap["image_url"] = imageUrl
        if (colorUrl.isNotEmpty()) {
            treeMap["color_url"] = colorUrl
        }

        // COLOR sends function "color" without times; PIXEL sends "pixel" with times; any other
        // type sends "pixel_color" with times.
        when (operType) {
            PixlateType.COLOR -> {
                treeMap["function"] = "color"
            }
            PixlateType.PIXEL -> {
                treeMap["function"] = "pixel"
                treeMap["times"] = times
            }
            else -> {
                treeMap["function"] = "pixel_color"
                treeMap["times"] = times
            }
        }

        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.imagePixlation(REQUEST_BODY)
    }


    /**
     * AI智能写诗
     */
    fun intelligencePoem(inputContent: String, model: PoemType, line: Int, word: Int,
                         count: Int, encoding: String, watermark: String = ""): Observable<TaskIdResult> {
        // Every field except watermark is always sent, with the poem type mapped through
        // getPoemType.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["input"] = inputContent
        // An unlisted PoemType becomes "theme_poetry".
        treeMap["model"] = getPoemType(model)
        treeMap["line"] = line
        treeMap["count"] = count
        treeMap["word"] = word
        treeMap["encoding"] = encoding
        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)

        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.intelligencePoem(REQUEST_BODY)
    }


    /**
     * 图像无损放大
     */
    fun losslessZoom(file: File, scale: Int): Observable<ResultDataWithPictureEffects> {
        // Uses initPara, so user fields are included, unlike humanAnime.
        val treeMap = initPara()

        treeMap["scale"] = scale

        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        // Inline signing over the common fields and scale.
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))


        // As in humanAnime, the signed map and the JPEG body are passed separately to the service.
        val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        return retrofitService.losslessZoom(treeMap, requestFile)
    }


    /**
     * 高级模板融合
     */
    fun mergeFace(faceUrl: String, tplUrl: String, watermark: String = ""): Observable<TaskIdResult> {

        // Sends a face image URL and a template URL with optional watermark.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }

        // Both URLs are always sent, even when empty.
        treeMap["face_url"] = faceUrl       //人脸图片 url
        treeMap["tpl_url"] = tplUrl           //模板 url


        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))


        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)

        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.mergeFace(REQUEST_BODY)

    }


    /**
     * 人像换脸多脸
     */
    fun mergeFaceMultiface(tplUrl: String, configStr: String, faces: ArrayList<FaceInfo>,
                           engine: EngineType = EngineType.ROOP,
                           watermark: String = "", isSr: Int = 1): Observable<TaskIdResult> {

        // Swaps several faces into one template; the template goes under media_url and the
        // per-face data under faces.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["media_url"] = tplUrl
        treeMap["config"] = configStr
        // The face list becomes a JSON string, which is signed and then nested inside the outer
        // JSON as a string value.
        val facesStr = Gson().toJson(faces)

        treeMap["faces"] = facesStr
        // is_sr defaults to 1.
        treeMap["is_sr"] = isSr //是否开启超分

        // SIMSWAP maps to "SIM", FACEDANCER to "FACEDANCER", and any other engine, including the
        // default ROOP, to "ROOP".
        val enginerParam = when (engine) {
            EngineType.SIMSWAP -> {
                "SIM"
            }
            EngineType.FACEDANCER -> {
                "FACEDANCER"
            }
            else -> {
                "ROOP"
            }
        }
        treeMap["engine"] = enginerParam


        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))


        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)

        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        // Uses the same mergeFaceRoop endpoint as the single-face method; the faces and config
        // fields tell the two requests apart.
        return retrofitService.mergeFaceRoop(REQUEST_BODY)

    }


    /**
     * 一键换脸
     */
    fun mergeFaceRoop(faceUrl: String, tplUrl: String, engine: EngineType = EngineType.ROOP,
                      watermark: String = "", isSr: Int = 1, outZip: Boolean = false,
                      streaming: Boolean = false): Observable<TaskIdResult> {

        // Single-face swap; faceUrl is the face photo and tplUrl the template image or video.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["image_url"] = faceUrl       //人脸照
        treeMap["media_url"] = tplUrl       //模板图片/视频
        treeMap["is_sr"] = isSr //是否开启超分
        val enginerParam = when (engine) {
            EngineType.SIMSWAP -> {
                "SIM"
            }
            EngineType.FACEDANCER -> {
                "FACEDANCER"
            }
            else -> {
                "ROOP"
            }
        }
        treeMap["engine"] = enginerParam
        // out_zip is only added when true; false is expressed by leaving the key out, not by
        // sending false.
        if (outZip) {
            treeMap["out_zip"] = true
        }

        //输出视频流
        if (streaming) {
            // streaming follows the same rule: present as true or absent.
            treeMap["streaming"] = true
        }

        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))


        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)

        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.mergeFaceRoop(REQUEST_BODY)

    }


    /**
     *油画风格化
     */
    fun oilPainting(imageUrl: String, musicUrl: String = "", watermark: String = ""): Observable<TaskIdResult> {
        // music_url is only signed and sent when non-empty; it defaults to empty.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["image_url"] = imageUrl
        if (musicUrl.isNotEmpty()) {
            treeMap["music_url"] = musicUrl
        }

        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))


        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)

        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)

        // Returns a task id from oilPainting.
        return retrofitService.oilPainting(REQUEST_BODY)


    }


    /**
     * 动图
     */
    fun onlyYou(imageUri: String, watermark: String = ""): Observable<TaskIdResult> {
        //添加argument
        val treeMap = initPara()

        // Same request shape as aiEyes with its own preset movie assets.
        if (watermark.isNotEmpty()) treeMap.put("watermark", watermark)
        treeMap["image_url"] = imageUri
        treeMap["movie_image"] = "https://media.example/img_convert/static/preset-effects/onlyyou/image.jpg"
        treeMap["movie_video"] = "https://media.example/img_convert/static/preset-effects/onlyyou/video.mp4"
        treeMap["movie_audio"] = "https://media.example/img_convert/static/preset-effects/onlyyou/audio.mp3"
        treeMap["movie_fn"] = "TaskFacePicToMovie2"

        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + '&'
        }
        strAll = strAll.substring(0, strAll.length - 1)
        treeMap.put("datasign", ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT"))

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.getImageDynamicTaskIdAtOss(REQUEST_BODY)
    }


    /**
     * 图像过曝修复
     */
    fun overexposureRepair(file: File): Observable<ResultDataWithPictureEffects2> {
        // Same multipart flow as genderChange; only the endpoint differs.
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        //构造MultipartBody
        val builder = initBuilder(treeMap)


        //添加上传的文件
        val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        builder.addFormDataPart("image_file", file.name, requestFile)

        //building multipart body
        builder.setType(MultipartBody.FORM)
        val body = builder.build()
        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.overexposureRepair(body)
    }


    /**
     * 图像高清清晰
     */
    fun photoClear(file: File): Observable<ResultDataWithPictureEffects2> {
        // Sends the image inline as base64 JSON rather than as a file part; decoding and encoding
        // run on the calling thread before the Observable is returned.
        val treeMap = initPara()

        // The whole file is decoded to a Bitmap before encoding.
        val mBitmap = BitmapFactory.decodeFile(file.path)

        //picture to base64
        val data = ProjectUtil.bitmap2Base64(mBitmap)?:""

        // A null result from bitmap2Base64 is sent as an empty image_data string; the full base64
        // text is part of the signed string.
        treeMap["image_data"] = data
        treeMap["image_name"] = file.name

        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        // "image_data" sorts before "image_name", so the data comes first in the signed text.
        treeMap.put("datasign", dataSign)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.photoClear(REQUEST_BODY)
    }


    /**
     *图像高清清晰异步版本
     */
    fun photoClearAsync(mBitmap: Bitmap, imageName: String): Observable<TaskIdResult> {
        // Same body as photoClear but from a Bitmap and a caller-supplied name, sent to the async
        // endpoint, which returns a task id instead of the image result.
        val treeMap = initPara()


        //picture to base64
        val data = ProjectUtil.bitmap2Base64(mBitmap)?:""


        treeMap["image_data"] = data
        treeMap["image_name"] = imageName

        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        treeMap.put("datasign", dataSign)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.photoClearAsync(REQUEST_BODY)
    }

    /**
     *图像高清清晰异步版本
     */
    fun photoClearAsync(file: File): Observable<TaskIdResult> {
        // File variant of the async overload: decodes the file, then builds the same body as the
        // Bitmap overload using the file's name.
        val treeMap = initPara()

        val mBitmap = BitmapFactory.decodeFile(file.path)

        //picture to base64
        val data = ProjectUtil.bitmap2Base64(mBitmap)?:""


        treeMap["image_data"] = data
        treeMap["image_name"] = file.name

        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        treeMap.put("datasign", dataSign)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.photoClearAsync(REQUEST_BODY)
    }


    /**
     * 图像上色
     */
    fun photoColoring(file: File): Observable<ResultDataWithPictureEffects2> {
        // Same body as photoClear, sent to photoColoring.
        val treeMap = initPara()

        val mBitmap = BitmapFactory.decodeFile(file.path)

        //picture to base64
        val data = ProjectUtil.bitmap2Base64(mBitmap)?:""


        treeMap["image_data"] = data
        treeMap["image_name"] = file.name


        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        treeMap.put("datasign", dataSign)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.photoColoring(REQUEST_BODY)
    }


    /**
     * 图像上色异步版本
     */
    fun photoColoringAsync(mBitmap: Bitmap, imageName: String): Observable<TaskIdResult> {
        // Bitmap overload of the async colouring request; returns a task id.
        val treeMap = initPara()


        //picture to base64
        val data = ProjectUtil.bitmap2Base64(mBitmap)?:""


        treeMap["image_data"] = data
        treeMap["image_name"] = imageName


        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        treeMap.put("datasign", dataSign)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.photoColoringAsync(REQUEST_BODY)
    }

    /**
     * 图像上色异步版本
     */
    fun photoColoringAsync(file: File): Observable<TaskIdResult> {
        // File overload; decodes the file on the calling thread, then sends the same fields as the
        // Bitmap overload.
        val treeMap = initPara()

        val mBitmap = BitmapFactory.decodeFile(file.path)

        //picture to base64
        val data = ProjectUtil.bitmap2Base64(mBitmap)?:""


        treeMap["image_data"] = data
        treeMap["image_name"] = file.name


        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        treeMap.put("datasign", dataSign)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.photoColoringAsync(REQUEST_BODY)
    }


    /**
     * 图像去雾
     */
    fun pictureDefogging(file: File): Observable<ResultDataWithPictureEffects2> {
        // Same multipart flow as genderChange with the defogging endpoint.
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        //构造MultipartBody
        val builder = initBuilder(treeMap)

        //添加上传的文件
        val requestFile = RequestBody.create("image/jpg".toMediaTypeOrNull(), file)
        builder.addFormDataPart("image_file", file.name, requestFile)

        //building multipart body
        builder.setType(MultipartBody.FORM)
        val body = builder.build()
        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.pictureDefogging(body)
    }


    /**
     * 人像抠图
     */
    fun portaitMatting(imageUrl: String): Observable<TaskIdResult> {
        // Only the image URL is added to the common fields; there is no watermark option.
        val treeMap = initPara()

        treeMap["image_url"] = imageUrl

        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        treeMap.put("datasign", dataSign)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.portaitMatting(REQUEST_BODY)
    }


    //风格变换
    /**
     * 卡通画，游戏风格，夸张风格等
     */
    fun portraitStyleTran(porTraitstType: PorTraitstType, style_id: String,
                          imageUrl: String, watermark: String = ""): Observable<TaskIdResult> {
        // The style enum is mapped to a server style name and sent together with the caller's
        // style_id.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }

        treeMap["image_url"] = imageUrl

        // ANIME, GAME_STYLE, FUNNY_STYLE, CARTOON and HAND_DRAWN have their own values; every
        // other type becomes "pixar".
        val style =
                when (porTraitstType) {
                    PorTraitstType.ANIME -> {
                        "anime"
                    }
                    PorTraitstType.GAME_STYLE -> {
                        "arcane"
                    }
                    PorTraitstType.FUNNY_STYLE -> {
                        "caricature"
                    }
                    PorTraitstType.CARTOON -> {
                        "cartoon"
                    }
                    PorTraitstType.HAND_DRAWN -> {
                        "comic"
                    }
                    else -> {
                        "pixar"
                    }
                }

        treeMap["style"] = style
        treeMap["styleid"] = style_id
        // originalcolor is always 1.
        treeMap["originalcolor"] = 1

        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)


        return retrofitService.portraitStyle(REQUEST_BODY)
    }


    /**
     * AI 数字人(request)
     */
    fun telecasterWav2lip(imgContent: String, audio_url: String, watermark: String = ""): Observable<TaskIdResult> {
        // The anchor content goes under "anchor", and super-resolution is always off (opensr 0).
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["audio_url"] = audio_url
        // imgContent is sent verbatim as a string.
        treeMap["anchor"] = imgContent
        treeMap["opensr"] = 0

        treeMap["datasign"] = getSign(treeMap)



        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.wav2lip(REQUEST_BODY)
    }


    /**
     * 文生图
     */
    fun textToImage(inputContent: String, count: Int, width: Int, height: Int,
                    steps: Int, scale: Float, scheduler: String, seed: String
                    , version: String, flag: Boolean, imageUrl: String, watermark: String = "")
            : Observable<TaskIdResult> {
        // Builds a text-to-image request; image_url and watermark are optional, and every other
        // setting is always sent.
        val treeMap = initPara()
        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["prompt"] = inputContent
        treeMap["count"] = count
        treeMap["width"] = width
        treeMap["height"] = height
        // rate is always 0.
        treeMap["rate"] = 0
        treeMap["seed"] = seed
        treeMap["scale"] = scale
        // The key is sent exactly as written; the server reads this spelling.
        treeMap["scheguler"] = scheduler
        treeMap["steps"] = steps
        treeMap["version"] = version
        // Added before signing so it is covered when present.
        if (imageUrl.isNotEmpty()) treeMap["image_url"] = imageUrl

        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)

        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        return retrofitService.textToImg(REQUEST_BODY)
    }


    /**
     * 文字翻译（构造参数）
     */
    fun transfor(text: String, imgs: String, source: String, target: String): Observable<TaskIdResult> {
        //构造请求参数
        val timestamp = (System.currentTimeMillis() / 1000 + mTimeDiff).toString()


        // Builds the common fields by hand without the user fields, as humanAnime does.
        val treeMap: TreeMap<String, Any> = TreeMap(Comparator<String> { o1, o2 -> o1.compareTo(o2) })

        treeMap.put("deviceid", mDeviceId)
        treeMap.put("timestamp", timestamp)
        treeMap.put("productinfo", mProductinfo)
        // The imgs argument is sent as text_url.
        treeMap["text_url"] = imgs
        treeMap["source"] = source
        treeMap["target"] = target

        //将所有参数按升序拼接
        var strAll = ""
        for (item in treeMap) {
            strAll += item.key + "=" + item.value + "&"
        }
        strAll = strAll.substring(0, strAll.length - 1)

        //将指定字符串拼接在最后
        val dataSign = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        treeMap.put("datasign", dataSign)


        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.transfor(REQUEST_BODY)
    }


    /**
     * 视频换口型(request)
     */
    fun video2lip(file_url: String, audio_url: String, opensr: Int = 0,
                  watermark: String = ""): Observable<TaskIdResult> {
        // Sends a video and an audio track for lip replacement through the fixed virtual_engine
        // value.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["media_url"] = file_url
        // The audio URL goes under background_url, not audio_url.
        treeMap["background_url"] = audio_url
        treeMap["virtual_engine"] = "video2lip"
        // opensr is sent as a boolean: 0 gives false, and any other value gives true.
        treeMap["opensr"] = opensr != 0

        treeMap["datasign"] = getSign(treeMap)

        //将treemap转为String
        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull()
                , json)


        val retrofit = getRetrofit()
        val retrofitService: ApiService = retrofit.create(ApiService::class.java)
        return retrofitService.video2lip(REQUEST_BODY)
    }


    /**
     * Wav2lip自动配音(build params)
     */
    fun wav2lip(file_url: String, audio_url: String, opensr: Int = 0,
                watermark: String = ""): Observable<TaskIdResult> {
        // Unlike video2lip, opensr is sent as the raw Int and the audio goes under audio_url.
        val treeMap = initPara()

        if (watermark.isNotEmpty()) {
            treeMap["watermark"] = watermark
        }
        treeMap["audio_url"] = audio_url
        treeMap["media_url"] = file_url
        // Signed as its decimal text, e.g. "opensr=0".
        treeMap["opensr"] = opensr

        treeMap["datasign"] = getSign(treeMap)


        val json = Gson().toJson(treeMap)
        val REQUEST_BODY = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                json
        )

        val retrofit = getRetrofit()
        val retrofitService = retrofit.create(ApiService::class.java)
        return retrofitService.wav2lip(REQUEST_BODY)
    }
}
