package app.notifications

data class NotificationEntity(val id: String, val name: String, val enable: Boolean) {
    /**
     * Matches the generated format, but stays fixed if properties are added.
     */
    override fun toString(): String {
        return "NotificationEntity(id=$id, name=$name, enable=$enable)"
    }

    companion object
}
