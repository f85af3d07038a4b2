/*
 * Room access to the recent and favourite logo tables. Both lists come newest first, as flows that
 * emit again after every change.
 */
package com.torterel.logomaker.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.model.local.LogoRecent
import kotlinx.coroutines.flow.Flow

@Dao
interface LogoDao {

    @Query("SELECT * FROM logo_recent ORDER BY id DESC")
    fun getAllLogoRecent(): Flow<List<LogoRecent>>

    @Insert
    suspend fun insertLogoRecent(logoRecent: LogoRecent): Long

    @Delete
    suspend fun deleteLogoRecent(logoRecent: LogoRecent)

    @Query("SELECT * FROM logo_favorite ORDER BY id DESC")
    fun getAllLogoFavorite(): Flow<List<LogoFavorite>>

    @Insert
    suspend fun insertLogoFavorite(logoFavorite: LogoFavorite): Long

    @Delete
    suspend fun deleteLogoFavorite(logoFavorite: LogoFavorite)
}
