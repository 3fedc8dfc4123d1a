/*
 * Wraps a non-blank application identifier as a value object whose equality, hash and string form
 * come only from the wrapped string.
 */
package app.config

import com.algolia.search.exception.EmptyStringException

public class ApplicationId(raw: String) {

    public val value: String = raw

    init {
        // isBlank rejects both empty and whitespace-only input, so no instance exists with such a
        // value.
        if (value.isBlank()) {
            throw EmptyStringException("ApplicationID")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ApplicationId

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
