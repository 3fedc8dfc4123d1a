/*
 * At application start, the clear_cache work empties the cache directory and is then scheduled
 * again about a day later. A file is written into the cache directory before the app starts. The
 * test then polls WorkManager until the file is gone and the work's next run is more than 23 hours
 * away. It asserts both after the loop, so a timeout reports which condition failed.
 */
package com.obveren.work_manager

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.obveren.start.AppSession
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The daily cache clear: the application's start (BeritaApplication.scheduleCacheClear) enqueues ClearCacheWorker on
 * the app's own WorkManager, which runs it at once, empties the cache directory and plans the next run a day later.
 */
@RunWith(RobolectricTestRunner::class)
class ClearCacheWorkerTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppSession.startServer() }
        @AfterClass @JvmStatic fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun theStartSchedulesTheCacheClearWhichEmptiesTheCacheAndComesBackADayLater() {
        val app = RuntimeEnvironment.getApplication()
        // The file is created before start so the first worker run has something to delete. The
        // parent directory is made first because http may not exist yet.
        val stale = File(app.cacheDir, "http/journal").apply { parentFile!!.mkdirs(); writeText("cached") }
        AppSession.start(null, File("target/screenshots"))
        val workManager = WorkManager.getInstance(app)
        var info: WorkInfo? = null
        // Up to 200 rounds, each idling 50 ms of looper time and sleeping 50 ms of wall time,
        // which is about 10 s of wall time at most.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Cancelled entries are skipped, so only a live entry for the unique name is checked.
            info = workManager.getWorkInfosForUniqueWork("clear_cache").get().firstOrNull { it.state != WorkInfo.State.CANCELLED }
            if (!stale.exists() && info?.state == WorkInfo.State.ENQUEUED &&
                info.nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(23)) break
            Thread.sleep(50)
        }
        assertFalse(stale.exists())
        assertEquals(WorkInfo.State.ENQUEUED, info?.state)
        assertTrue(info.toString(), info!!.nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(23))
    }
}
