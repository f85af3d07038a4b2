/*
 * The AI service's calls: logo generation, evaluation of a generated logo by its URL, evaluation of
 * an uploaded image, and background removal of a Base64 image. All are form or multipart POSTs.
 */
package com.torterel.logomaker.network

import com.torterel.antiqueid.model.remote.ApiResponse
import com.torterel.antiqueid.model.remote.DataResponse
import com.torterel.logomaker.model.remote.EvaluateLogoResultResponse
import com.torterel.logomaker.model.remote.RemoveBackgroundResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    @FormUrlEncoded
    @POST("generate")
    suspend fun getLogo(
        @Field("prompt") prompt: String,
        @Field("width") width: Int,
        @Field("height") height: Int,
        @Field("negative_prompt") negative_prompt: String
    ): ApiResponse<DataResponse>

    @FormUrlEncoded
    @POST("evaluate")
    suspend fun evaluateLogoResult(
        @Field("image") image: String,
        @Field("prompt") prompt: String
    ): ApiResponse<EvaluateLogoResultResponse>

    @Multipart
    @POST("evaluate-upload")
    suspend fun evaluateLogoUpload(
        @Part image: MultipartBody.Part,
        @Part("prompt") prompt: RequestBody
    ): ApiResponse<EvaluateLogoResultResponse>

    @FormUrlEncoded
    @POST("remove-background")
    suspend fun removeBackground(
        @Field("image") base64: String
    ): RemoveBackgroundResponse
}
