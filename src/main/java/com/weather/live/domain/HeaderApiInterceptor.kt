/*
 * An OkHttp interceptor that adds an apikey query parameter, decoded from a stored Base64 string,
 * to each outgoing request URL before sending it down the chain.
 */
package com.weather.live.domain

import android.util.Base64
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * des　:　向请求URL中添加apikey参数，失败时按原请求继续
 */
@Singleton
class HeaderApiInterceptor @Inject constructor() : Interceptor {

    /**
     * Not sent as written: caDecodeCode removes every '1' before Base64 decoding.
     */
    private val key = "NDY2YTRhOTVlMmE5NDgzZThmM2ZjMjJkOWJiMjM5NWY1="

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val response = chain.proceed(
                request.newBuilder().url(
                    request.url().newBuilder().addQueryParameter(
                        "apikey", caDecodeCode(key)
                    ).build()
                ).build()
            )
            response
        } catch (e: Exception) {
            // Reached if decoding, URL building or the modified call throws; the unchanged request
            // is sent, and any exception from this second call propagates.
            chain.proceed(chain.request())
        }
    }

    // Strips the padding "1" characters and decodes the remaining Base64 text
    private fun caDecodeCode(str: String): String {
        val decryptedBytes = Base64.decode(str.replace("1", ""), Base64.DEFAULT)
        // String(bytes) decodes with the platform default charset.
        return String(decryptedBytes)
    }
}
