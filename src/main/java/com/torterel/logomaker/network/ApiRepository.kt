/*
 * Routes network calls to two injected ApiService instances, told apart by their named qualifiers:
 * logo generation and both logo evaluation calls go to the logo service, while background removal
 * goes to the other. Every method suspends, so callers need a coroutine, and each returns the
 * service's response as it comes back.
 */
package com.torterel.logomaker.network

import android.graphics.Bitmap

import com.torterel.antiqueid.model.remote.ApiResponse
import com.torterel.antiqueid.model.remote.DataResponse
import com.torterel.logomaker.model.remote.EvaluateLogoResultResponse
import com.torterel.logomaker.model.remote.RemoveBackgroundResponse
import com.torterel.logomaker.utils.bitmapToBase64

import javax.inject.Inject
import javax.inject.Named

import okhttp3.MultipartBody
import okhttp3.RequestBody

class ApiRepository @Inject constructor(
    @Named("LogoRetrofit")
    private val logoApiService: ApiService,
    @Named("RemoveBackgroundRetrofit")
    private val removeBackgroundApiService: ApiService
) {
    suspend fun getLogo(prompt: String,
        width: Int,
        height: Int,
        negative_prompt: String): ApiResponse<DataResponse> {
        return logoApiService.getLogo(prompt, width, height,negative_prompt)
    }

    suspend fun evaluateLogoResult(image: String,
                                   prompt: String): ApiResponse<EvaluateLogoResultResponse> {
        return logoApiService.evaluateLogoResult(image, prompt)
    }

    /**
     * Returns the same response type as evaluateLogoResult, but sends the image as a multipart
     * part and the prompt as a RequestBody.
     */
    suspend fun evaluateLogoUpload(
        image: MultipartBody.Part,
        prompt: RequestBody
    ): ApiResponse<EvaluateLogoResultResponse> {
        return logoApiService.evaluateLogoUpload(image, prompt)
    }

    suspend fun removeBackground(bitmap: Bitmap): RemoveBackgroundResponse {
        // Encodes the bitmap to a Base64 string first, because the service call takes text rather
        // than a Bitmap.
        val base64 = bitmapToBase64(bitmap)
        return removeBackgroundApiService.removeBackground(base64)
    }
}
