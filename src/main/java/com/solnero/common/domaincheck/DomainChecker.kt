/*
 * Configures the shared DomainManager with HTTPS, the product, version, credits and channel
 * headers, and a fixed list of domains, then starts its domain test. When the test calls back,
 * each domain's URL result goes to the listener in array order. One onFinished call follows, made
 * on the main thread.
 */
package com.solnero.common.domaincheck

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Pair
import com.bravotra.domain.DomainManager
import com.solnero.sensors.utils.ChannelUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object DomainChecker {
    /** Java callers reach the object through this field. */
    @JvmField
    val instance = this

    interface Listener {
        fun onFinished()

        fun onDomainResult(domain: DomainManager.Domain, result: Pair<String, Boolean>)
    }

    var checkPassed = false
    private val domains =
        arrayOf(
            DomainManager.Domain.certificate_yiyongcad_com,
            DomainManager.Domain.h5_daotudashi_com,
            DomainManager.Domain.tj_huduntech_com,
            DomainManager.Domain.kuaishouapi_yiyongcad_com,
            DomainManager.Domain.iconvert_api_xunjietupian_com,
        )

    /**
     * Every setting is applied before startDomainTest so that the test runs with them. The test's
     * completion callback then hands control to runDomainCheck.
     */
    fun startDomainCheck(context: Context, productId: String, version: String, credits: String, listener: Listener) {
        DomainManager.setHttps(true)
        DomainManager.addHeader("X-Product", productId)
        DomainManager.addHeader("X-Version", version)
        DomainManager.addHeader("X-Credits", credits)
        DomainManager.addHeader("X-Channel", readChannel(context))
        DomainManager.setDomainTargets(*domains)
        DomainManager.startDomainTest() {
            runDomainCheck(listener)
        }
    }

    private fun runDomainCheck(listener: Listener) {
        // Each entry in domains produces exactly one onDomainResult, on whatever thread the
        // callback runs, before onFinished.
        for (domain in domains) {
            val result = DomainManager.getDomainUrl(domain)
            listener.onDomainResult(domain, result)
        }
        // Blocks until the listener has been notified on the main thread.
        runBlocking {
            withContext(Dispatchers.Main) {
                listener.onFinished()
            }
        }
    }

    /**
     * Tries ChannelUtil first. If that gives null or empty, it reads SENSORS_CHANNEL from the
     * manifest meta-data. A NameNotFoundException or a missing key yields an empty string, so
     * callers never get null.
     */
    fun readChannel(context: Context): String {
        var channel: String? = ""
        try {
            channel = ChannelUtil.getChannel(context)
            if (channel == null || channel.isEmpty()) {
                val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                channel = ai.metaData?.getString("SENSORS_CHANNEL")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            channel = ""
        }
        return channel ?: ""
    }
}
