/*
 * Retrofit declarations of the AI effect endpoints, in three shapes. Multipart bodies, and the
 * photo_clear and photo_coloring calls, answer the effect result directly. Most JSON calls answer
 * only a TaskIdResult holding the task id. The @Url methods take a path or full URL at call time,
 * so one declaration serves many effect endpoints.
 */
package com.module.imageeffect.service

import com.module.imageeffect.entity.ImageResult
import com.module.imageeffect.entity.ResultAiDrawApply
import com.module.imageeffect.entity.ResultAiDrawCategory
import com.module.imageeffect.entity.ResultAiDrawTemplate
import com.module.imageeffect.entity.ResultDataEntity
import com.module.imageeffect.entity.ResultDataOss
import com.module.imageeffect.entity.ResultDataWithPictureEffects
import com.module.imageeffect.entity.ResultDataWithPictureEffects2
import com.module.imageeffect.entity.ServerTimeEntity
import com.module.imageeffect.entity.TaskIdResult
import com.module.imageeffect.entity.bean.BaiduTextInfo
import com.module.imageeffect.entity.bean.CloudInfo
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.TreeMap

/**
 * AI effect server API, relative to Const.url. JSON requests carry the signed parameters
 * (deviceid, timestamp, productinfo, user fields, datasign) next to the effect's own ones;
 * multipart requests carry them as form parts.
 */
interface ApiService {

    /**
     * A multipart effect answered with the finished picture result in one call, with no task id.
     * genderChange has the same shape.
     */
    @POST("api/ai/age_change")
    fun ageChange(@Body body: MultipartBody): Observable<ResultDataWithPictureEffects>

    /**
     * The AI drawing catalog: categories here and templates next. Each takes a JSON body and
     * answers its own result type.
     */
    @POST("api/ai/ai_draw_category")
    fun aiDrawCategory(@Body body: RequestBody): Observable<ResultAiDrawCategory>

    @POST("api/ai/ai_draw_template")
    fun aiDrawTemplate(@Body body: RequestBody): Observable<ResultAiDrawTemplate>

    /**
     * From here on, the JSON effects answer TaskIdResult, a task id rather than the output.
     */
    @POST("api/ai/ai_painting")
    fun aiPainting(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/art_signature")
    fun artSignature(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/cartoon_anime")
    fun cartoonAnime(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/de_water_mark_task_id")
    fun deWaterMarkTaskId(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/frame_insertion")
    fun frameInsertion(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/gender_change")
    fun genderChange(@Body body: MultipartBody): Observable<ResultDataWithPictureEffects>

    @POST("api/ai/get_image_dynamic_task_id_at_oss")
    fun getImageDynamicTaskIdAtOss(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/image3d_change")
    fun image3Dchange(@Body body: RequestBody): Observable<TaskIdResult>

    /**
     * Answers ResultDataWithPictureEffects2, a different type from ageChange's even though the
     * body is also multipart. overexposureRepair and pictureDefogging share this shape.
     */
    @POST("api/ai/image_noise_reduction")
    fun imageNoiseReduction(@Body body: MultipartBody): Observable<ResultDataWithPictureEffects2>

    @POST("api/ai/image_pixlation")
    fun imagePixlation(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/intelligence_poem")
    fun intelligencePoem(@Body body: RequestBody): Observable<TaskIdResult>

    /**
     * Two face-merge endpoints with the same request and answer types. Only the path differs.
     */
    @POST("api/ai/merge_face")
    fun mergeFace(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/merge_face_roop")
    fun mergeFaceRoop(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/oil_painting")
    fun oilPainting(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/overexposure_repair")
    fun overexposureRepair(@Body body: MultipartBody): Observable<ResultDataWithPictureEffects2>

    /**
     * Answers the result directly. photoClearAsync, next, posts to a separate path and answers a
     * task id. photoColoring and photoColoringAsync pair up the same way.
     */
    @POST("api/ai/photo_clear")
    fun photoClear(@Body body: RequestBody): Observable<ResultDataWithPictureEffects2>

    @POST("api/ai/photo_clear_async")
    fun photoClearAsync(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/photo_coloring")
    fun photoColoring(@Body body: RequestBody): Observable<ResultDataWithPictureEffects2>

    @POST("api/ai/photo_coloring_async")
    fun photoColoringAsync(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/picture_defogging")
    fun pictureDefogging(@Body body: MultipartBody): Observable<ResultDataWithPictureEffects2>

    @POST("api/ai/portait_matting")
    fun portaitMatting(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/portrait_style")
    fun portraitStyle(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/text_to_img")
    fun textToImg(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/transfor")
    fun transfor(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/video2lip")
    fun video2lip(@Body body: RequestBody): Observable<TaskIdResult>

    @POST("api/ai/wav2lip")
    fun wav2lip(@Body body: RequestBody): Observable<TaskIdResult>

    /**
     * No fixed path: the caller passes the URL, absolute or relative to the base URL.
     */
    @GET
    fun aiDrawResult(@Url url: String): Observable<ResultAiDrawApply>

    /**
     * The parameters go in the query string from the sorted map. The part name embeds a filename,
     * so the part header reads name="image_file"; filename="image.jpg", which a plain part name
     * cannot express.
     */
    @Multipart
    @POST("api/ai/human_anime")
    fun humanAnime(@QueryMap params: TreeMap<String, Any>,
                   @Part("image_file\"; filename=\"image.jpg") file: RequestBody): Observable<ResultDataWithPictureEffects>

    /**
     * Same shape as humanAnime: parameters in the query and a part named image_file with filename
     * image.jpg.
     */
    @Multipart
    @POST("api/ai/lossless_zoom")
    fun losslessZoom(@QueryMap params: TreeMap<String, Any>,
                     @Part("image_file\"; filename=\"image.jpg") file: RequestBody): Observable<ResultDataWithPictureEffects>

    // Server time, for the request timestamps
    @GET("api/ai/getutctime")
    fun getServerTime(): Observable<ServerTimeEntity>

    // Upload of a file part "file"; answers code, message and the file's url
    @POST("api/ai/upload_file")
    fun uploadFile(@Body body: MultipartBody): Observable<UploadFileResult>

    // Result record of a task (JSON task_id); polled until code 10000
    @POST("api/ai/task_result")
    fun getResult(@Body body: RequestBody): Observable<ResultDataOss>

    // Task of the newer API named by path, answered with data.taskId
    @POST
    fun createImageTask(@Url path: String, @Body body: RequestBody): Observable<ImageResult>

    // Task named by path, answered with task_id
    @POST
    fun createTask(@Url path: String, @Body body: RequestBody): Observable<TaskIdResult>

    // State of a newer-API task (JSON task_id)
    @POST
    fun queryTask(@Url path: String, @Body body: RequestBody): Observable<ResultDataEntity>

    // Template lists of the dress-up (face fusion) feature
    @POST
    fun templateList(@Url path: String, @Body body: RequestBody): Observable<ResultDataOss>

    // Cloud template list (holiday / poem) named by path
    @POST
    fun cloudTemplate(@Url path: String, @Body body: RequestBody): Observable<CloudInfo>

    // Text translation; answers error_code (on failure) and trans_result
    @POST("api/ai/baidu_translate")
    fun baiduTranslate(@Body body: RequestBody): Observable<BaiduTextInfo>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}

/**
 * Upload answer: code 10000 and the uploaded file's url.
 */
data class UploadFileResult(val code: Int = 0, val message: String? = null, val url: String? = null)
