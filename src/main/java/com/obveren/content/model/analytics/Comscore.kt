/*
 * Holds two mutable strings, c1 and c2, neither allowed null.
 */
package com.obveren.content.model.analytics

data class Comscore(
    var c1: String,
    var c2: String,
)
