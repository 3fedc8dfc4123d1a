/*
 * Wraps a navigation to the age signal pop-up as a reusable no-argument callback.
 */
package com.obveren.ui

import androidx.navigation.NavController
import app.res.AppDirections

class AgeSignalDialogAction(
    private val navController: NavController,
    private val action: AppDirections.AgeSignalPopUpAction
) : () -> Unit {
    override fun invoke() {
        navController.navigate(action)
    }
}
