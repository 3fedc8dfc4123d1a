/*
 * Runs AdDatabaseHelper against "uan_table", with a UANEventConverter turning a UANData into
 * column values on save and rows back into UANData on read. The save helper matches rows on five
 * key columns (fr, desc, p_a_f, an_ver, an). It fills them from the event's failure reason,
 * description, mediated ad type, SDK version and network id. all() takes every row whose ts is not
 * "0", sorted by ts ascending.
 */
package p.haeg.adnetwork

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.mibefen.sdk.engine.features.uan.UANData
import com.mibefen.sdk.engine.features.uan.UANFailureReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SDK's local event store: one row per event key (a second save updates it), read oldest first, deleted by time range. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkEventStoreTest {

    private val db = AdDatabaseHelper(RuntimeEnvironment.getApplication())
    private val converter = UANEventConverter()
    private val key = arrayOf("fr", "desc", "p_a_f", "an_ver", "an")

    private fun save(e: UANData) = db.save(
        DbQuery("uan_table", key, arrayOf(e.failureReason.toString(), e.description, e.mediatedAdType.toString(), e.adNetworkSdkVersion, e.adNetworkId.toString()), converter.toDbValues(e))
    )

    private fun all() = db.queryList(
        DbQuery("uan_table", arrayOf("ts"), arrayOf("0"), DbQuery.ComparisonOperator.NOT_EQUAL, DbQuery.SortOrder.ASCENDING, "ts", null), converter
    )

    @Test
    fun anEventIsKeptOncePerKeyAndDeletedByTimeRange() {
        val event = UANData(UANFailureReason.VERSION_MISMATCH, "old sdk", adNetworkId = 3, adNetworkSdkVersion = "1.0", mediatedAdType = 1, timestamp = 100)
        assertEquals(SaveResult.INSERTED, save(event))
        assertEquals(SaveResult.UPDATED, save(event.copy(quantity = 2, timestamp = 200)))
        // Only the description differs, so the key is new and a second row is added.
        assertEquals(SaveResult.INSERTED, save(event.copy(description = "other", timestamp = 300)))

        val stored = all()
        // The update at 200 replaced the row saved at 100, which leaves two rows ordered 200, 300.
        assertEquals(listOf(200L, 300L), stored.map { it.timestamp })
        assertEquals(UANFailureReason.VERSION_MISMATCH, stored[0].failureReason)
        assertEquals(2, stored[0].quantity)

        // Bounds 0 and 250 take in the row at 200 but not the one at 300.
        db.delete(DbQuery("uan_table", arrayOf("ts", "ts"), arrayOf("0", "250")))
        assertEquals(listOf("other"), all().map { it.description })
        db.delete(DbQuery("uan_table", arrayOf("ts", "ts"), arrayOf("0", "999")))
        assertTrue(all().isEmpty())
    }
}
