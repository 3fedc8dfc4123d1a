/*
 * A result banner that the user can close and that starts hidden. setErrorText fills the title and
 * description, shows the banner and schedules it to hide after five seconds. The close icon hides
 * it at once and cancels that pending hide. setSuccess only replaces the texts and leaves
 * visibility as it is.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ErrorStateBinding
import app.ui.hasText
import com.obveren.content.model.SSOResult
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SSOResultLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ErrorStateBinding
    private var job: Job? = null

    init {
        val binding = View.inflate(context, app.res.LayoutIds.view_layout_result, this)
        this.binding = ErrorStateBinding.bind(binding)
        this.binding.imgClose.setOnClickListener{
            visibility = View.GONE
            job?.cancel()
        }

        job?.invokeOnCompletion {
            visibility = View.GONE
        }

        visibility = View.GONE
    }

    /**
     * The title falls back to message and is hidden when neither is present. Each call makes the
     * title and description visible again before deciding whether to hide them.
     */
    fun setErrorText(ssoResult: SSOResult) {
        val title = ssoResult.title
        binding.tvTitle.visibility = View.VISIBLE
        if(title != null) {
            binding.tvTitle.setText(title)
        }
        else {
            if (ssoResult.message.hasText())
                binding.tvTitle.setText(ssoResult.message)
            else
                binding.tvTitle.visibility = View.GONE
        }

        val description = ssoResult.description
        // The description has no fallback, so a null value hides it.
        binding.tvDescription.visibility = View.VISIBLE
        if(description != null)
            binding.tvDescription.setText(description)
        else
            binding.tvDescription.visibility = View.GONE

        visibility = View.VISIBLE

        // Cancelling the previous job first restarts the timer on each call, so the banner stays
        // up for five seconds after the most recent call.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            delay(TimeUnit.SECONDS.toMillis(5))
            // The delay runs on the IO dispatcher, but the visibility change is switched to the
            // main thread.
            withContext(Dispatchers.Main){
                visibility = View.GONE
            }
        }
    }

    fun setViewVisibility(isVisible: Int) {
        visibility = isVisible
    }


    /**
     * A null title or description keeps the text that was set before. Neither the text views' nor
     * the banner's visibility changes here, so setViewVisibility is needed to show it.
     */
    fun setSuccess(ssoResult: SSOResult) {
        val title = ssoResult.title
        if(title != null) {
            binding.tvTitle.setText(title)
        }
        val description = ssoResult.description
        if(description != null) {
            binding.tvDescription.setText(description)
        }
    }

}
