/*
 * The envelope of the logo service's replies: the payload sits under "data" and is null when the
 * reply carries none.
 */
package com.torterel.antiqueid.model.remote

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("data")
    val data: T?
)
