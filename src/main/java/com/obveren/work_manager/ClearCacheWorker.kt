package com.obveren.work_manager

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Empties the app's cache directory (the HTTP cache of ContentModule, image and web caches) once a
 * day. schedule keeps an already scheduled run, so calling it on each start does not move it.
 */
class ClearCacheWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val cacheDir = applicationContext.cacheDir ?: return Result.success()
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        Timber.tag(TAG).i("Cache cleared")
        return Result.success()
    }

    companion object {
        private const val TAG = "ClearCacheWorker"
        private const val WORK_NAME = "clear_cache"

        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<ClearCacheWorker>(1, TimeUnit.DAYS).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
