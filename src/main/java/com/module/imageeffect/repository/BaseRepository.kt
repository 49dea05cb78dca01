/*
 * Builds Retrofit access to the AI effect server and signed JSON bodies for subclasses. Each api()
 * call creates a fresh OkHttpClient and Retrofit, so no client is reused between calls. signedJson
 * reads the user fields from Const at call time, so values set after start-up are included.
 */
package com.module.imageeffect.repository

import com.google.gson.Gson
import com.module.imageeffect.appconfig.Const
import com.module.imageeffect.service.ApiService
import com.module.imageeffect.util.ProjectUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Retrofit on the AI effect server (Gson answers, RxJava 2 calls).
 */
open class BaseRepository(private val baseUrl: String) {

    fun getRetrofit(): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    protected fun api(): ApiService = getRetrofit().create(ApiService::class.java)

    /**
     * JSON body of params plus the common signed fields: deviceid, timestamp (server-corrected by
     * timeDiff), productinfo, the user fields and datasign (MD5 of the sorted k=v pairs + salt).
     */
    protected fun signedJson(deviceId: String, timeDiff: Long, productInfo: String,
                             params: Map<String, Any>): RequestBody {
        // TreeMap sorts keys so the signed string has a fixed order; a param named like a common
        // field is overwritten.
        val treeMap: TreeMap<String, Any> = TreeMap(params)
        treeMap["deviceid"] = deviceId
        // Local seconds plus timeDiff, e.g. 1000 + 5 gives "1005".
        treeMap["timestamp"] = (System.currentTimeMillis() / 1000 + timeDiff).toString()
        treeMap["productinfo"] = productInfo
        // Empty user fields are left out of the body and the signature.
        if (Const.userId.isNotEmpty()) treeMap["user_id"] = Const.userId
        if (Const.userToken.isNotEmpty()) treeMap["usertoken"] = Const.userToken
        if (Const.userName.isNotEmpty()) treeMap["account"] = Const.userName
        // E.g. params {b=2, a=1} give "a=1&b=2&deviceid=…&productinfo=…&timestamp=…".
        val strAll = treeMap.entries.joinToString("&") { it.key + "=" + it.value }
        // datasign is added after joining, so it is not itself signed.
        treeMap["datasign"] = ProjectUtil.getMD5(strAll + "YOUR_SIGN_SALT")
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), Gson().toJson(treeMap))
    }
}
