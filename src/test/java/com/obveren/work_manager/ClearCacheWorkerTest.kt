package com.obveren.work_manager

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.obveren.BeritaApplication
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
 * The daily cache clear: BeritaApplication.scheduleCacheClear enqueues ClearCacheWorker on the app's own
 * WorkManager, which runs it at once, empties the cache directory and plans the next run a day later.
 */
@RunWith(RobolectricTestRunner::class)
class ClearCacheWorkerTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppSession.startServer() }
        @AfterClass @JvmStatic fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun scheduledCacheClearEmptiesTheCacheAndComesBackADayLater() {
        val app = RuntimeEnvironment.getApplication() as BeritaApplication
        // As at a process start: Android names the application's process after its package (Robolectric leaves it
        // null, and WorkManager then runs nothing in what it takes for a secondary process), and WorkManager keeps
        // one instance per process, which Robolectric's earlier tests in this JVM made: the app's on-demand
        // instance is made anew for this application.
        app.applicationInfo.processName = app.packageName
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val workManager = WorkManager.getInstance(app)
        workManager.cancelUniqueWork("clear_cache").result.get()
        val stale = File(app.cacheDir, "http/journal").apply { parentFile!!.mkdirs(); writeText("cached") }

        app.scheduleCacheClear()
        var info: WorkInfo? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            info = workManager.getWorkInfosForUniqueWork("clear_cache").get().firstOrNull { it.state != WorkInfo.State.CANCELLED }
            if (!stale.exists() && info?.state == WorkInfo.State.ENQUEUED &&
                info.nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(23)) break
            Thread.sleep(50)
        }
        assertFalse(stale.parentFile!!.exists())
        assertEquals(WorkInfo.State.ENQUEUED, info?.state)
        assertTrue(info.toString(), info!!.nextScheduleTimeMillis > System.currentTimeMillis() + TimeUnit.HOURS.toMillis(23))
    }
}
