/*
 * Wraps a value together with its load state. Only error() sets the throwable, while loading and
 * error may still carry older data for display.
 */
package com.obveren.model

data class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {
    companion object {

        fun <T> loading(data: T? = null): Resource<T> =
            Resource(Status.LOADING, data, null)

        fun <T> success(data: T?): Resource<T> =
            Resource(Status.SUCCESS, data, null)

        fun <T> error(err: Throwable, data: T? = null): Resource<T> =
            Resource(Status.ERROR, data, err)

        /**
         * These extensions live in the companion, so outside the class they need an import of the
         * companion member or the companion in scope.
         */
        fun Resource<*>.isSuccess(): Boolean =
            status == Status.SUCCESS

        fun Resource<*>.isLoading(): Boolean =
            status == Status.LOADING

        fun Resource<*>.isError(): Boolean =
            status == Status.ERROR

        // The forms most callers use: Resource.isSuccess(resource).
        @JvmName("isSuccessOf")
        fun isSuccess(resource: Resource<*>): Boolean = resource.isSuccess()

        /**
         * Each wrapper is renamed on the JVM because it and the extension of the same name would
         * both compile to a method taking one Resource.
         */
        @JvmName("isLoadingOf")
        fun isLoading(resource: Resource<*>): Boolean = resource.isLoading()

        @JvmName("isErrorOf")
        fun isError(resource: Resource<*>): Boolean = resource.isError()
    }
}
