/*
 * A built-in template logo: its drawable id and the name that becomes the prompt.
 */
package com.torterel.logomaker.model.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplateLogo(
    val image: Int,
    val name: String
) : Parcelable
