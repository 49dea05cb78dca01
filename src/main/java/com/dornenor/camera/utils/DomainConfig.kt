package com.dornenor.camera.utils

/**
 * The app's server hosts. The domain check at start replaces a host with a usable one it found.
 * One setting points every host not replaced that way at another server (the local stand-in
 * server): the system property "app.server.url", e.g. http://127.0.0.1:8080/, read on every use.
 */
object DomainConfig {
    /** The value of the setting, with a trailing slash, or null when it is not set. */
    private val server: String?
        get() = System.getProperty("app.server.url")
            ?.trim()?.takeIf { it.isNotEmpty() }?.let { if (it.endsWith("/")) it else "$it/" }

    private var certificateFound: String? = null
    private var h5Found: String? = null
    private var statsFound: String? = null
    private var kuaishouApiFound: String? = null
    private var convertApiFound: String? = null

    /** ID-photo API host. */
    var certificateHost: String
        get() = certificateFound ?: server ?: "http://cert.test.example/"
        set(value) {
            certificateFound = value
        }

    /** H5 pages (agreements, feedback, customer service) and the web pay API. */
    var h5Host: String
        get() = h5Found ?: server ?: "http://h5.test.example/"
        set(value) {
            h5Found = value
        }

    /** Statistics host. */
    var statsHost: String
        get() = statsFound ?: server ?: "http://tj.test.example/"
        set(value) {
            statsFound = value
        }

    var kuaishouApiHost: String
        get() = kuaishouApiFound ?: server ?: "http://kuaishouapi.test.example/"
        set(value) {
            kuaishouApiFound = value
        }

    /** Image conversion API host. */
    var convertApiHost: String
        get() = convertApiFound ?: server ?: "http://iconvert.test.example/"
        set(value) {
            convertApiFound = value
        }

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
