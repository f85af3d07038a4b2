/*
 * Hilt bindings for the logo database: one Room database for the app and its DAO.
 */
package com.torterel.logomaker.data

import android.content.Context
import androidx.room.Room
import com.torterel.logomaker.data.dao.LogoDao
import com.torterel.logomaker.data.dao.LogoDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in the singleton component, so these providers live as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataModule {

    /**
     * Singleton-scoped, so the whole app shares one database instance on the file named
     * logo_database.
     */
    @Provides
    @Singleton
    fun provideLogoDatabase(@ApplicationContext context: Context): LogoDatabase =
        Room.databaseBuilder(context, LogoDatabase::class.java, "logo_database").build()

    /**
     * Not scoped: each injection asks the single database for its DAO.
     */
    @Provides
    fun provideLogoDao(database: LogoDatabase): LogoDao = database.logoDao()
}
