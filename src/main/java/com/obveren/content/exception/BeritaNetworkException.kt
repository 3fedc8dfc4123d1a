/*
 * An Exception whose message, empty by default, is also exposed as the public msg property.
 */
package com.obveren.content.exception

class BeritaNetworkException(val msg: String = "")
    : Exception(msg)
