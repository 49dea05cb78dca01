package com.dornenor.camera.utils

/**
 * The app's server hosts. The domain check at start replaces a host with a usable one it found.
 * One setting points every host at another server (the local stand-in server): the system
 * property "app.server.url", e.g. http://127.0.0.1:8080/.
 */
object DomainConfig {
    /** The value of the setting, with a trailing slash, or null when it is not set. */
    private val server: String? = System.getProperty("app.server.url")
        ?.trim()?.takeIf { it.isNotEmpty() }?.let { if (it.endsWith("/")) it else "$it/" }

    /** ID-photo API host. */
    var certificateHost: String = server ?: "http://cert.test.example/"

    /** H5 pages (agreements, feedback, customer service) and the web pay API. */
    var h5Host: String = server ?: "http://h5.test.example/"

    /** Statistics host. */
    var statsHost: String = server ?: "http://tj.test.example/"

    var kuaishouApiHost: String = server ?: "http://kuaishouapi.test.example/"

    /** Image conversion API host. */
    var convertApiHost: String = server ?: "http://iconvert.test.example/"

    fun setCertificateDomain(host: String) {
        certificateHost = host
    }

    fun setH5Domain(host: String) {
        h5Host = host
    }

    fun setTjDomain(host: String) {
        statsHost = host
    }

    fun setKuaishouDomain(host: String) {
        kuaishouApiHost = host
    }

    fun setIconvertDomain(host: String) {
        convertApiHost = host
    }

    object ServerConfig {
        /** The H5 host without its trailing slash; callers append paths that start with "/". */
        @JvmStatic
        fun getBaseUrl(): String = h5Host.trimEnd('/')

        /** The ID-photo API host as checked at start. */
        @JvmStatic
        fun getAltHost(): String = certificateHost

        /** The fixed ID-photo API host (the setting replaces it). */
        @JvmStatic
        fun getCertHost(): String = server ?: "http://cert.test.example/"

        /** The fixed API host (the setting replaces it). */
        @JvmStatic
        fun getApiHost(): String = server ?: "http://api.test.example/"
    }
}
