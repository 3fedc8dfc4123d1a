/*
 * An Exception that only passes its required message string to the base class.
 */
package com.obveren.content.exception

class InvalidVersionNumberException(s : String)
    : Exception(s)
