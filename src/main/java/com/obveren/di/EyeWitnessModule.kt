/*
 * Supplies default-built Gson and OkHttpClient instances and an AppContextHolder wrapping the
 * application context. None is scoped, so every injection creates a new instance.
 */
package com.obveren.di

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient

import app.core.AppContextHolder

@Module
@InstallIn(SingletonComponent::class)
object EyeWitnessModule {
    @Provides
    fun providesGson(): Gson {
        return GsonBuilder().create()
    }

    @Provides
    fun providesOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    @Provides
    fun providesRealHelper(
        @ApplicationContext context: Context,
    ) =
        AppContextHolder(context)
}
