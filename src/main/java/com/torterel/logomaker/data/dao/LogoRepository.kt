/*
 * Passes the recent and favourite logo reads and writes through to the DAO. Inserts return the id
 * Room gave the new row.
 */
package com.torterel.logomaker.data.dao

import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.model.local.LogoRecent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LogoRepository @Inject constructor(private val logoDao: LogoDao) {

    fun getAllLogoRecent(): Flow<List<LogoRecent>> = logoDao.getAllLogoRecent()

    suspend fun insertAndGetIdLogoRecent(logoRecent: LogoRecent): Long =
        logoDao.insertLogoRecent(logoRecent)

    suspend fun deleteLogoRecent(logoRecent: LogoRecent) {
        logoDao.deleteLogoRecent(logoRecent)
    }

    fun getAllLogoFavorite(): Flow<List<LogoFavorite>> = logoDao.getAllLogoFavorite()

    suspend fun insertAndGetIdLogoFavorite(logoFavorite: LogoFavorite): Long =
        logoDao.insertLogoFavorite(logoFavorite)

    suspend fun deleteLogoFavorite(logoFavorite: LogoFavorite) {
        logoDao.deleteLogoFavorite(logoFavorite)
    }
}
