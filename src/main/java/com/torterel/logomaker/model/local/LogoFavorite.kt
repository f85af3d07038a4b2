/*
 * A logo the user liked, kept in the favourite list: its image URL, the prompt that described it,
 * and the date and time it was made. Stored by Room and passed between screens as a Parcelable.
 */
package com.torterel.logomaker.model.local

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "logo_favorite")
data class LogoFavorite(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val url: String,
    val describe: String,
    val date: String,
    val time: String
) : Parcelable
