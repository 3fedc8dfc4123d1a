package app.contact

// Update to the current contact ID
data class ContactIdUpdate(
    val contactId: String,
    val namedUserId: String?,
    val isStable: Boolean,

    /**
     * The date the update was resolved, in milliseconds.
     */
    val resolveDateMs: Long,
) {
    /**
     * Only the two IDs carry over; isStable and resolveDateMs are dropped.
     */
    fun toNamedUser() = NamedUser(contactId, namedUserId)
}
