package app.util

/**
 * List helpers the component models call when a component expands to a single row.
 */
object ViewListUtils {
    fun <T> singleton(item: T): List<T> = listOf(item)
}
