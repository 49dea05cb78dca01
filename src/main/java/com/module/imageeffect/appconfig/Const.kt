package com.module.imageeffect.appconfig

/**
 * Server address and signed-in user of the AI effect service. The app sets them at start-up
 * (url from the server setting); requests built afterwards use the new values.
 */
object Const {
    // Base URL of the AI effect server; must end with "/". The system property "app.server.url"
    // (the local stand-in server) takes its place when set.
    @JvmStatic
    var url: String = System.getProperty("app.server.url")?.trim()?.takeIf { it.isNotEmpty() } ?: "http://ai.test.example/"
    @JvmStatic
    var userId: String = ""
    @JvmStatic
    var userToken: String = ""
    @JvmStatic
    var userName: String = ""
}
