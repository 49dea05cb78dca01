package com.bravotra.domain

import android.util.Pair
import java.net.HttpURLConnection
import java.net.URL

/**
 * Finds a usable host for each of the app's server domains. For every target a candidate URL is
 * requested (GET, with the headers added here); a candidate that answers with any HTTP status
 * below 500 is usable. The candidate of every domain is the server named by the system property
 * "app.server.url" (the local stand-in server); without it no request is made and no domain is
 * usable, so the app keeps its configured hosts.
 */
object DomainManager {

    enum class Domain {
        certificate_yiyongcad_com,
        h5_daotudashi_com,
        tj_huduntech_com,
        kuaishouapi_yiyongcad_com,
        iconvert_api_xunjietupian_com,
    }

    private var https = true
    private val headers = LinkedHashMap<String, String>()
    private var targets: Array<out Domain> = emptyArray()
    private val results = HashMap<Domain, Pair<String, Boolean>>()

    /** Whether candidates on the app's own domains would be tried over https. */
    fun setHttps(https: Boolean) {
        this.https = https
    }

    fun addHeader(name: String, value: String) {
        synchronized(headers) { headers[name] = value }
    }

    fun setDomainTargets(vararg domains: Domain) {
        targets = domains
    }

    /**
     * Checks every target on a background thread, then calls back on that thread.
     */
    fun startDomainTest(callback: () -> Unit) {
        val domains = targets
        Thread({
            for (domain in domains) {
                val result = check(candidate())
                synchronized(results) { results[domain] = result }
            }
            callback()
        }, "domain-check").start()
    }

    /** The checked URL and whether it is usable; ("", false) for a domain not checked. */
    fun getDomainUrl(domain: Domain): Pair<String, Boolean> =
        synchronized(results) { results[domain] } ?: Pair("", false)

    private fun candidate(): String? =
        System.getProperty("app.server.url")?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { if (it.endsWith("/")) it else "$it/" }

    private fun check(url: String?): Pair<String, Boolean> {
        if (url == null) return Pair("", false)
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            connection.requestMethod = "GET"
            synchronized(headers) { headers.forEach { (k, v) -> connection.setRequestProperty(k, v) } }
            Pair(url, connection.responseCode in 100..499)
        } catch (e: Exception) {
            Pair(url, false)
        } finally {
            connection?.disconnect()
        }
    }
}
