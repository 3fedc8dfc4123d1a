package app.contact

/**
 * The contact a named user id resolved to (ContactIdUpdate.toNamedUser).
 */
data class NamedUser(
    val contactId: String,
    val namedUserId: String?,
)
