package com.util

/**
 * The run setting for the app's servers: when the JVM system property "weather.server.url" is set
 * (for example "http://127.0.0.1:43567/", the stand-in server in stubs/), the scheme and host of
 * this base URL are replaced by it and the path is kept, so "https://api.rainviewer.com/public/"
 * becomes "http://127.0.0.1:43567/public/". Without the property the URL is returned as written.
 */
fun String.withServerUrl(): String {
    val server = System.getProperty("weather.server.url")
    if (server.isNullOrEmpty()) return this
    return server.trimEnd('/') + java.net.URL(this).path.ifEmpty { "/" }
}
