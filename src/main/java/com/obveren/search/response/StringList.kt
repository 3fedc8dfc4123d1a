package com.obveren.search.response

/**
 * A string-list field of a response that the server sends either as a JSON array or as a single
 * value; StringListDeserializer fills list in both cases.
 */
data class StringList(var list: List<String> = emptyList())
