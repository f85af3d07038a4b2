/*
 * Holds one score and its explanation; lowercase JSON keys fill score and explanation, capitalized
 * keys fill the upper fields, and any absent pair stays null.
 */
package com.torterel.logomaker.model.remote

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ScoreDetail(
    val explanation: String? = null,
    val score: Int? = null,
    @SerializedName("Score")
    val upper_score: Int? = null,
    @SerializedName("Explanation")
    val upper_explanation: String? = null
): Parcelable
