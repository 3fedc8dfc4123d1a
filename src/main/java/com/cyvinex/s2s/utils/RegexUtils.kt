/*
 * Holds one shared regex that matches strings made only of zeros and hyphens, including the empty
 * string.
 */
package com.cyvinex.s2s.utils

class RegexUtils {
    companion object{
        val uuIdZeroRegex = Regex("^[0-]*$")
    }
}
