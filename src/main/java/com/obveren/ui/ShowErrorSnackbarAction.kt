/*
 * Callback that, when invoked, shows the connection-error string in a snackbar on the wrapped
 * fragment.
 */
package com.obveren.ui

import app.res.StringIds

internal class ShowErrorSnackbarAction(private val baseFragment: BaseFragment<*>) : Function0<Unit> {
    override fun invoke() {
        baseFragment.showSnackbar(baseFragment.getString(StringIds.snack_connection_error_message))
    }
}
