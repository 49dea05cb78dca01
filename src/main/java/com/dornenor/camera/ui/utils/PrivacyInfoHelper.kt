/*
 * Collects device details into a payload for the privacy web pages, opens those pages in
 * WebViewActivity through Router, and checks account strings against two number formats.
 * buildUserInfoParams fills a PersonalInformationBean with labelled InfosBean entries taken from
 * Build, the display metrics, TelephonyManager, ConnectivityManager and the stored "Oaid" value.
 * It then turns the bean into JSON with Gson, Base64-encodes it and URL-encodes it as the d
 * parameter. buildPrivacyUrl and buildPrivacyAbstractUrl rebuild this payload on every call, while
 * the base URL fields are read from ServerUrls once, when the object initialises.
 * getPrivacyOrAgreementUrl switches to bundled asset pages when NetworkUtils reports no network.
 */
package com.dornenor.camera.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.solnero.common.utils.NetworkUtils
import com.solnero.sensors.R
import com.dornenor.camera.app.CameraApplicationBase
import com.dornenor.camera.base.ui.utils.Sp
import com.dornenor.camera.base.ui.utils.WebConfig
import com.dornenor.camera.base.utils.MyLog
import com.dornenor.camera.base.utils.Router
import com.dornenor.camera.model.http.bean.InfosBean
import com.dornenor.camera.model.http.bean.PersonalInformationBean
import com.dornenor.camera.model.http.bean.UserBean
import com.dornenor.camera.ui.WebViewActivity
import com.dornenor.camera.utils.ServerUrls
import java.net.URLEncoder
import java.util.regex.Pattern

object PrivacyInfoHelper {
    /** Java callers reach the object through this field. */
    @JvmField
    val instance = this

    //第三方列表H5地址
    private var thirdPartyListUrl =
        ServerUrls.instance.apiBaseUrl + "/m/privacy/thirdList/?h=0&p=com.dornenor.camera"

    //隐私摘要H5地址
    private var abstractUrl =
        ServerUrls.instance.apiBaseUrl + "/m/privacy/abstract/?"


    /**
     * Ends with "?" so the query string from buildUserInfoParams can be appended directly.
     */
    private val privacyUrl = ServerUrls.instance.apiBaseUrl + "/m/privacy/?"

    // 收集设备信息，转为 JSON 后 Base64 编码拼接成 URL 参数
    private fun buildUserInfoParams(): String {
        // Entries go into infos in the order they are added: brand, model, OS version, resolution,
        // operator, network type, OAID.
        val userInfo = PersonalInformationBean()
        userInfo.user = UserBean.getInstance()
        val brand = Build.BRAND
        userInfo.infos.add(InfosBean.getInstance("手机品牌:", brand, "适配你当前设备", "使用APP过程中"))

        val modelType = Build.MODEL
        userInfo.infos.add(InfosBean.getInstance("机型代码:", modelType, "适配你当前设备", "使用APP过程中"))

        val androidVersion: String
        val type: String
        if (isHarmonyOs()) {
            // The !! holds because getSystemProperty falls back to the "" default here, so an
            // unreadable version yields just "HarmonyOS ".
            androidVersion = getHarmonyOsVersion()!!
            type = "HarmonyOS "
        } else {
            androidVersion = Build.VERSION.RELEASE
            type = "Android "
        }
        userInfo.infos.add(InfosBean.getInstance("操作系统版本:", type + androidVersion, "适配你当前设备", "使用APP过程中"))


        val dm = CameraApplicationBase.getInstance().resources.displayMetrics
        val widthPixels = dm.widthPixels
        val heightPixels = dm.heightPixels
        // For example, a 1080-wide, 2400-high display gives "1080 * 2400".
        val pair = "${widthPixels} * ${heightPixels}"
        userInfo.infos.add(InfosBean.getInstance("屏幕分辨率:", pair, "适配你当前设备", "使用APP过程中"))

        val operatorName = getOperatorName(CameraApplicationBase.getInstance())
        userInfo.infos.add(
            InfosBean.getInstance(
                "运营商:",
                operatorName,
                "帮助实现手机运营商提供的一键登录功能",
                "使用APP过程中"
            )
        )


        val netWorkType = getNetworkType(CameraApplicationBase.getInstance())
        userInfo.infos.add(
            InfosBean.getInstance(
                "网络类型:",
                netWorkType,
                "帮助识别网络状态和排查故障",
                "使用APP过程中"
            )
        )

        val oaid = Sp.getString("Oaid")
        userInfo.infos.add(
            InfosBean.getInstance(
                "OAID:",
                oaid,
                "用于识别设备和安全保障等功能",
                "使用APP过程中"
            )
        )
        val json = Gson().toJson(userInfo)
        // Base64 output can contain "+", "/" and "=", which have meaning in a query string, so the
        // next line URL-encodes it; NO_WRAP keeps it to one line.
        val base64Str = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        var url = "&d=" + URLEncoder.encode(base64Str, "UTF-8")
        MyLog.e("获取用户信息", "base64  === $base64Str")
        // The result has no leading "&" or "?", for example "p=com.dornenor.camera&h=0&d=eyJ...",
        // so callers prepend a URL that ends in "?".
        return "p=com.dornenor.camera&h=0$url"
    }


    fun isHarmonyOs(): Boolean {
        try {
            // Reflection lets this run on devices without the class; a missing class or method, or
            // any other throwable, is swallowed and gives false.
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            // The receiver passed to invoke is ignored for a static method.
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            return if (osBrand == null) {
                false
            } else {
                "harmony".equals(osBrand.toString(), ignoreCase = true)
            }
        } catch (e: Throwable) {
        }
        return false
    }

    //获取网络类型
    fun getNetworkType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
        var netType = ""
        val info = connectivityManager.activeNetworkInfo;
        // With no active or connected network the result is ""; a connected network that is
        // neither Wi-Fi nor mobile also gives "", because netType is never reassigned.
        if (info == null || !info.isConnected) return ""
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI"
        } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
            var subtypeName = info.subtypeName
            val subtype = info.subtype
            // Known subtypes map to a generation, so LTE gives "4G" and HSPA gives "3G".
            netType = when (subtype) {
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS -> {
                    "2G"
                }
                TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS -> {
                    "3G"
                }
                TelephonyManager.NETWORK_TYPE_LTE -> {
                    "4G"
                }
                TelephonyManager.NETWORK_TYPE_NR -> {
                    "5G"
                }
                else -> {
                    // Unlisted subtypes fall back to the reported name, compared
                    // case-insensitively: "wcdma" gives "3G", and any other name is returned
                    // unchanged.
                    if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals(
                            "WCDMA",
                            ignoreCase = true
                        ) || subtypeName.equals("CDMA2000", ignoreCase = true)
                    ) {
                        "3G"
                    } else {
                        subtypeName
                    }
                }
            }
        }
        return netType
    }

    fun getOperatorName(context: Context): String {
        val manager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorName = manager.simOperatorName
        // An empty or null SIM operator name becomes "/" so the entry is never blank.
        return if (TextUtils.isEmpty(operatorName)) "/" else operatorName
    }

    fun isEightDigitNumber(str: String): Boolean {
        // Matches exactly eight digits starting with 5, 6, 8 or 9: "51234567" passes, while
        // "41234567" and "512345678" fail.
        val regex = "^(5|6|8|9)\\d{7}\$"
        return Pattern.compile(regex).matcher(str).matches()
    }

    fun isPhoneNumber(str: String): Boolean {
        // Matches 11 digits: a prefix from 13 to 19, then eight more digits, with the third digit
        // limited to 0–8 after 16 and 17. "13812345678" passes; "16912345678" fails.
        val regex =
            "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-8])|(17[0-8])|(18[0-9])|(19[0-9]))\\d{8}$"
        return Pattern.compile(regex).matcher(str).matches()
    }

    fun isValidAccount(str: String): Boolean {
        // True when the string fits either format; anything else, including an empty string, is
        // false.
        return isPhoneNumber(str) || isEightDigitNumber(str)
    }

    private fun getSystemProperty(property: String, defValue: String?): String? {
        var value = defValue
        try {
            // Calls the hidden SystemProperties.get(String) through reflection; an empty result or
            // any throwable leaves defValue in place.
            val spClz = Class.forName("android.os.SystemProperties")
            val method = spClz.getDeclaredMethod("get", String::class.java)
            val newValue = method.invoke(spClz, property) as String
            if (!TextUtils.isEmpty(newValue)) {
                value = newValue
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return value
    }

    fun getHarmonyOsVersion(): String? {
        // Passing "" as the default means this returns an empty string, not null, when the
        // property is absent.
        return getSystemProperty("hw_sc.build.platform.version", "")
    }

    /**
     * The URL is built at the moment of the call, so the page gets the current network and SIM
     * details.
     */
    fun openPersonalInfoList(context: Context) {
        //个人信息收集清单
        Router.get()
            .goActivity(
                context,
                WebViewActivity::class.java,
                WebConfig("个人信息收集清单", buildPrivacyUrl())
            )
    }

    /**
     * Unlike the other two pages, this URL carries no device payload.
     */
    fun openThirdPartyList(context: Context) {
        //第三方信息共享清单
        Router.get()
            .goActivity(
                context,
                WebViewActivity::class.java,
                WebConfig("第三方信息共享清单", thirdPartyListUrl)
            )
    }

    fun openPrivacyPolicy(context: Context) {
//隐私摘要
        Router.get().goActivity(
            context,
            WebViewActivity::class.java,
            WebConfig("隐私政策摘要", buildPrivacyAbstractUrl())
        )
    }

    fun buildPrivacyAbstractUrl(): String {
        // Appends the app name as n after the payload, for example abstractUrl +
        // "p=com.dornenor.camera&h=0&d=..." + "&n=" + app name.
        return abstractUrl + buildUserInfoParams() + "&n=" + CameraApplicationBase.getInstance()
            .getString(R.string.app_name)
    }

    fun buildPrivacyUrl(): String {
        return privacyUrl + buildUserInfoParams()
    }

    fun getPrivacyOrAgreementUrl(context: Context, isPrivacy: Boolean): String {
        return if (!NetworkUtils.isNetworkAvailable(context)) {
            "file:///android_asset/localUrl/" + if (isPrivacy) "privacy.html" else "user-agreement.html"
        } else {
            if (isPrivacy) ServerUrls.instance.privacyUrl else ServerUrls.instance.userAgreementUrl
        }
    }

}
