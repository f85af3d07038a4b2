/*
 * Carries a background removal reply: error code, error message and data string, each read from a
 * snake_case JSON key.
 */
package com.torterel.logomaker.model.remote

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class RemoveBackgroundResponse(

    @SerializedName("error_code")
    val error: String,
    @SerializedName("error_message")
    val message: String,
    @SerializedName("data")
    val data: String,
)
