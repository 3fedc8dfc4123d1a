package com.obveren.model

/**
 * Wraps a value sent through LiveData or a Flow that should be acted on once:
 * getContentIfNotHandled returns it the first time and null afterwards, while peekContent always
 * returns it.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    /** Property form of getContentIfNotHandled, which callers also use. */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()

    fun peekContent(): T = content
}
