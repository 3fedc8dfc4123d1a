/*
 * Shows an age-check popup whose title and message come from navigation arguments, falling back to
 * string resources when either is null, and logs one analytics view event each time its view is
 * created. The view binding exists only between onCreateView and onDestroyView. The back callback
 * is re-registered on every resume and disabled on pause, so back presses finish the activity only
 * while this screen is resumed.
 */
package com.obveren.ui.main

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import args.AgeSignalViewModel
import com.obveren.analytics.AnalyticsManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AgeSignalBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.res.ColorResources
import app.res.DimenResources
import app.res.StringIds
import app.ui.setSystemBarsColor as applyFragmentSystemBarsColor
import app.ui.applyMargins
import app.ui.getDimensionPixelSize2 as getDimensionPixelSize
import app.ui.isTablet

@AndroidEntryPoint
class AgeSignalFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if read
     * outside that window.
     */
    private var _binding: AgeSignalBinding? = null
    private val binding get() = _binding!!
    /**
     * Lives as long as the fragment rather than its view, and is cancelled in onDestroy;
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Its title and message may each be null, which onViewCreated handles with resource fallbacks.
     */
    private val viewModel: AgeSignalViewModel by navArgs()
    @Inject lateinit var analyticsManager: AnalyticsManager

    // Back press closes the activity instead of navigating back
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        // Runs only while enabled, which onResume sets to true and onPause sets to false.
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    /**
     * On tablets, sets both horizontal margins of the content container to the popup padding and
     * the vertical margins to zero; on other devices the margins are left unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (requireContext().isTablet()) {
            binding.clContentContainer.applyMargins(
                requireContext().getDimensionPixelSize(DimenResources.popup_horizontal_padding),
                0,
                requireContext().getDimensionPixelSize(DimenResources.popup_horizontal_padding),
                0
            )

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Passes false so the inflater does not attach the view, because the fragment adds the
        // returned root itself.
        _binding = AgeSignalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references; any binding access after this point throws.
        _binding = null
    }

    override fun onDestroy() {
        // Cancels the analytics launch if it is still running.
        scope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        applyFragmentSystemBarsColor(true, ColorResources.fullscreen_status_bar_color)
        // Removing the callback first stops it from being registered twice when the fragment
        // resumes again; tying it to viewLifecycleOwner also drops it when the view is destroyed.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        backPressedCallback.isEnabled = true

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = viewModel.title ?: getString(StringIds.age_signal_title)
        binding.tvMessage.text = viewModel.message ?: getString(StringIds.age_signal_message)

        // Sends the event with an empty parameter map every time a view is created, for example
        // when the fragment returns from the back stack.
        scope.launch {
            analyticsManager.trackAction("age check_popup_view-berita", mutableMapOf())
        }

    }
}
