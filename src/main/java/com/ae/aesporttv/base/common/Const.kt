/*
 * Process-wide holders for the server address and client credentials, which the network layer
 * reads when it builds its services, plus a fixed stylesheet for HTML pages. They live only in
 * memory, so each new process must set them again.
 */
package com.ae.aesporttv.base.common

/**
 * BASE_URL, CLIENT_ID and CLIENT_SECRET come from the remote config; SplashActivity sets them
 * before HomeActivity starts. BASE_URL ends with '/', so paths are appended to it directly.
 */
object Const {
    var BASE_URL = ""
    var CLIENT_ID = ""
    var CLIENT_SECRET = ""

    /**
     * The footer and packages pages live on the same domain as the API.
     */
    val BASE_URL_WEB: String
        get() = BASE_URL

    /**
     * Stylesheet for HTML shown in WebViewActivity: light text on the app's dark background.
     */
    const val webViewCSS =
        "body{background-color:#1E2039;color:#FFFFFF;font-family:sans-serif;margin:12px;}" +
                "a{color:#00EFFF;}img{max-width:100%;height:auto;}"
}
