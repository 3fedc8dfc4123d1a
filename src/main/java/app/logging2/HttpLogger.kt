/*
 * Single-method logging sink; DEFAULT returns a fresh logger printing prefixed lines.
 */
package app.logging2

public fun interface HttpLogger {
    public fun log(message: String)

    public companion object {
        public val DEFAULT: HttpLogger
            get() = HttpLogger { message -> println("HttpClient: $message") }
    }
}
