package p.haeg.adnetwork

import java.util.UUID

/**
 * One ad instance as AdInstanceRegistry keeps it: found by its uuid, released and destroyed when
 * it is hidden or shown.
 */
interface AdInstance2 {
    val uuid: UUID
    fun release()
    fun destroy()
}
