/*
 * Holds a search suggestion as plain text and its highlighted form.
 */
package app.search

data class AlgoliaSuggestion(
    val original: String,
    val highlighted: String
)
