/*
 * Hilt bindings for the two ApiService instances. The logo service (generation and evaluation)
 * answers encrypted, so its client decrypts every successful reply with the api_key setting; the
 * background-removal service answers in plain JSON. Base URLs and key come from res/values.
 */
package com.torterel.logomaker.network

import android.content.Context
import com.torterel.logomaker.R
import com.torterel.logomaker.utils.DecryptInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    @Named("LogoRetrofit")
    fun provideLogoApiService(@ApplicationContext context: Context): ApiService {
        val client = clientBuilder()
            .addInterceptor(DecryptInterceptor(context.getString(R.string.api_key)))
            .build()
        return createService(context.getString(R.string.base_url), client)
    }

    @Provides
    @Singleton
    @Named("RemoveBackgroundRetrofit")
    fun provideRemoveBackgroundApiService(@ApplicationContext context: Context): ApiService =
        createService(context.getString(R.string.remove_background_base_url), clientBuilder().build())

    private fun clientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)

    private fun createService(baseUrl: String, client: OkHttpClient): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
