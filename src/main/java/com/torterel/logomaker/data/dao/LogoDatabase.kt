/*
 * The app's Room database, holding the recent and favourite logo tables.
 */
package com.torterel.logomaker.data.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.model.local.LogoRecent

@Database(entities = [LogoRecent::class, LogoFavorite::class], version = 1, exportSchema = false)
abstract class LogoDatabase : RoomDatabase() {
    abstract fun logoDao(): LogoDao
}
