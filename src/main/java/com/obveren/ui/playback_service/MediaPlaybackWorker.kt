/*
 * WorkManager worker that asks Android to start MediaPlaybackService in the foreground and reports
 * success as soon as the request is made.
 */
package com.obveren.ui.playback_service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class MediaPlaybackWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(
    context, workerParams) {
    override suspend fun doWork(): Result {
        val intent = Intent(applicationContext, MediaPlaybackService::class.java)
        // On Android 8 and later, a service started this way must call startForeground shortly
        // after it starts.
        ContextCompat.startForegroundService(context, intent)
        return Result.success()
    }
}
