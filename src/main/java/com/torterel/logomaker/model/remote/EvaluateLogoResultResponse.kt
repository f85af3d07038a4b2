/*
 * Holds a logo evaluation reply as a map from each string key to its ScoreDetail, parcelable for
 * passing between screens.
 */
package com.torterel.logomaker.model.remote

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class EvaluateLogoResultResponse(
    @SerializedName("scores")
    val scores: Map<String, ScoreDetail>
): Parcelable
