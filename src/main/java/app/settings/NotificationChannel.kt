/*
 * Holds one channel's selection state; the empty companion lets extensions attach to it.
 */
package app.settings

data class NotificationChannel(val id: String, val name: String, val selected: Boolean) {
    companion object
}
