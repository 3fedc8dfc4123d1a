/*
 * Counts down over three seconds in one-second ticks, showing the shared counter in a progress bar
 * and a label, then dismisses the snackbar when time runs out.
 */
package com.obveren.ui

import android.os.CountDownTimer
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.SnackBarMessageBinding
import kotlin.jvm.internal.Ref.IntRef

internal class SnackbarCountdownTimer(
    private val binding: SnackBarMessageBinding,
    private val secondsLeft: IntRef,
    private val snackbar: Snackbar
) : CountDownTimer(3000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        binding.pbCountDown.progress = secondsLeft.element
        binding.tvCountDown.text = secondsLeft.element.toString()
        // Decremented after display, so a counter starting at 3 shows 3, then 2; the caller sees
        // each change through the shared IntRef.
        secondsLeft.element--
    }

    override fun onFinish() {
        snackbar.dismiss()
    }
}
