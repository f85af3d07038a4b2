/*
 * A logo generation result: the path of the drawn image on the service, starting with a slash.
 */
package com.torterel.antiqueid.model.remote

import com.google.gson.annotations.SerializedName

data class DataResponse(
    @SerializedName("result")
    val result: String
)
