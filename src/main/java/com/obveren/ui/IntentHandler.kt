/*
 * Hands the activity's current intent to its processIntent when invoked.
 */
package com.obveren.ui

class IntentHandler(private val m: MainActivity) : () -> Unit {

    override fun invoke() {
        m.processIntent(m.intent)
    }
}
