package com.obveren.content.db.dao

suspend fun <T> BaseDao<T>.insertOrUpdate(vararg os: T) {
    insertOrUpdate(os.asList())
}

suspend fun <T> BaseDao<T>.insertOrUpdate(list: List<T>) {
    // Ids line up with list by position, and -1 marks a row that already existed.
    val ids = insert(list)
    val nonPersistedItems = ArrayList<T>()

    ids.forEachIndexed { index, id ->
        // id gets returned as -1 when IGNORE conflict strategy is used
        if (id == -1L) {
            list[index]?.let { nonPersistedItems.add(it) }
        }
    }

    update(nonPersistedItems)
}
