/*
 * A full-screen player that starts playback of the component named in its navigation arguments,
 * shows title, subtitle, loading, play or pause and error state from the playback view model, and
 * lets a seek bar set the music-stream volume. Volume changes made outside the seek bar come back
 * through a content observer on system settings, registered in onViewCreated and unregistered in
 * onDestroyView. The back button, the back image and the close event all end in markPlaying.
 * onResume re-adds the back callback and applies the bottom-bar padding, and onPause turns both
 * off.
 */
package com.obveren.ui.main.tab.menu.listen.player

import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.obveren.model.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentMeListenPlayerBinding
import app.ui.applyWindowInsetsPadding
import app.ui.createShareIntent
import app.ui.getAudioManager
import app.ui.hasText
import app.ui.isError
import app.ui.isLoading
import app.ui.isPlaying
import listen.MeListenPlayerFragmentArgs
import app.audio.VolumeChangeObserver
import app.res.LayoutIds
import app.res.StringIds

@AndroidEntryPoint
class MeListenPlayerFragment : Hilt_MeListenPlayerFragment<FragmentMeListenPlayerBinding>() {

    private val args: MeListenPlayerFragmentArgs by navArgs()
    /**
     * Non-null only between onViewCreated and onDestroyView, and kept so the same instance can be
     * unregistered.
     */
    private var settingsObserver: VolumeChangeObserver? = null

    /**
     * Created disabled and enabled only while resumed, so system back reaches closePlayer only
     * while this screen is in front.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = closePlayer()
    }

    override fun createViewBinding(view: View): FragmentMeListenPlayerBinding =
        FragmentMeListenPlayerBinding.bind(view)

    override fun getRecyclerViews(): List<RecyclerView>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_me_listen_player, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters from the same application-context resolver used for registration, so the
        // observer stops writing to a seek bar whose view is gone.
        settingsObserver?.let {
            requireContext()
                .applicationContext
                .contentResolver
                .unregisterContentObserver(it)
        }
        settingsObserver = null
    }

    override fun onPause() {
        super.onPause()
        setBottomBarVisible(false)
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps repeated resumes from adding the callback twice, and re-adding ties
        // it to the current view lifecycle.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        backPressedCallback.isEnabled = true
        setBottomBarVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setBottomBarVisible(true)

        setupViews()
        // Setting progress here fires onProgressChanged with fromUser false, so only
        // requestProgress runs and the volume is not written back.
        settingsObserver = VolumeChangeObserver(
            requireContext(),
            Handler(Looper.getMainLooper())
        ) { volume ->
            viewBinding
                ?.seekBar
                ?.progress = volume
        }.also {
            requireContext()
                .applicationContext
                .contentResolver
                .registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    it
                )
        }
        // Playback starts from the navigation argument, then clearPlaying runs right after it,
        // which is the opposite of the markPlaying call made on close.
        mediaPlaybackViewModel.setComponentIdAndPlay(componentId = args.componentId)
        mediaPlaybackViewModel.clearPlaying()
    }

    private fun setBottomBarVisible(visible: Boolean) {
        // Pads the first child of the activity's content root, and does nothing if that root has
        // no children.
        val mainContainer: View = requireActivity().findViewById(android.R.id.content)
        (mainContainer as ViewGroup).children.firstOrNull()
            ?.applyWindowInsetsPadding(visible) { }
    }

    private fun closePlayer() {
        // markPlaying runs before navigateBack.
        mediaPlaybackViewModel.markPlaying()
        navigateBack()
    }

    private fun setupViews() {
        viewBinding?.apply {
            // Selecting the title lets it scroll if the layout gives it marquee ellipsizing.
            titleText.isSelected = true
            backImage.setOnClickListener { closePlayer() }
            shareImage.setOnClickListener {
                // With no share path nothing happens. The link is the base_url string followed by
                // the path, so base "B" and path "/a" give "B/a".
                if (args.shareUrl.hasText()) {
                    val baseUrl = shareImage.context.getString(StringIds.base_url)
                    requireContext().startActivity(
                        requireContext().createShareIntent(
                            "$baseUrl${args.shareUrl}"
                        )
                    )
                }
            }
            val audioManager = requireContext().getAudioManager()
            // The seek bar runs from 0 to the stream's maximum index, so progress is a volume
            // index with no conversion.
            seekBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            seekBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    anyVolume: Int,
                    fromUser: Boolean
                ) {
                    // Runs on every progress change, whether from the user or from the volume
                    // observer.
                    mediaPlaybackViewModel.requestProgress()
                    // FLAG_PLAY_SOUND plays a short tone at the new volume.
                    if (fromUser) audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        anyVolume,
                        AudioManager.FLAG_PLAY_SOUND
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
            })
        }

        mediaPlaybackViewModel
            .playbackStateLiveData
            .observe(viewLifecycleOwner) {
                // State can arrive after the view is gone, so a null binding ends the update.
                val binding = viewBinding ?: return@observe
                val isLoading = it?.isLoading() == true
                binding.pbLoading.isVisible = isLoading
                binding.ivPlayPause.isVisible = isLoading.not()
                val isPlaying = it?.isPlaying() == true
                binding.ivPlayPause.isSelected = isPlaying
                // The click listener is replaced on each state and captures that state's
                // isPlaying, so a tap pauses while playing and plays otherwise.
                binding.ivPlayPause.setOnClickListener {
                    if (isPlaying) {
                        mediaPlaybackViewModel.pausePlayback()
                    } else {
                        mediaPlaybackViewModel.playCurrentComponent()
                    }
                }

                // The retry action replays the current component.
                if (it?.isError() == true) {
                    showError(
                        null,
                        false,
                        viewBinding?.contentLayout,
                        onRetry = { mediaPlaybackViewModel.playCurrentComponent() }
                    )
                }
            }

        mediaPlaybackViewModel
            .mediaInfo
            .observe(viewLifecycleOwner) {
                // The subtitle field goes into timeText.
                viewBinding?.apply {
                    titleText.text = it.title
                    timeText.text = it.subtitle
                }
            }

        // Unlike closePlayer, this only calls markPlaying and does not navigate back.
        mainUiViewModel
            .closeFullPlayerEvent
            .observe(viewLifecycleOwner, EventObserver {
                // A request to close the full player calls markPlaying.
                mediaPlaybackViewModel.markPlaying()
            })
    }
}
