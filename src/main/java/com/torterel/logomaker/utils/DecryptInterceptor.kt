/*
 * Replaces the body of each successful OkHttp response with its decrypted text and keeps the
 * original content type; unsuccessful responses pass through untouched.
 */
package com.torterel.logomaker.utils

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class DecryptInterceptor(private val key: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val responseBody = response.body!!
            val contentType = responseBody.contentType()
            val charset = contentType?.charset() ?: Charset.defaultCharset()
            val source = responseBody.source()
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer
            // Reads the full body from a clone of the buffer, leaving the original source unread.
            val body = buffer.clone().readString(charset)
            response = response.newBuilder()
                .body(decryptBody(body).toResponseBody(contentType))
                .build()
        }
        return response
    }

    private fun decryptBody(content: String): String {
        val decryptor = AESDecryptor(key)
        // Drops the first character before decrypting, so the expected body is one leading
        // character, then 16 IV characters, then Base64 ciphertext; a failed decryption produces
        // an empty body.
        return decryptor.decrypt(content.substring(1))
    }
}
