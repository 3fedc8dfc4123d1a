/*
 * Holds one notification setting, an entity's id, name and enabled flag, with a shortened
 * toString.
 */
package app.notifications

data class NotificationEntity(val entityId: String, val entityName: String, val enabled: Boolean) {
    override fun toString(): String {
        return "NotificationEntity(id=$entityId, name=$entityName, enable=$enabled)"
    }

    companion object
}
