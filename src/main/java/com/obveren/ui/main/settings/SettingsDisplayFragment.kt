/*
 * Builds the display settings screen from three radio groups (text size, video autoplay and
 * theme), filling each with one button per option from that option type's all() and storing the
 * option object as the button's tag. A user's choice flows from a group's checked-change listener,
 * which reads the tag back and passes it to settingViewModel. Values flow the other way through
 * settingViewModel's LiveData, whose observers find the matching button by tag and check it. The
 * buttons must be added before the observers can find them, and media playback is stopped both
 * when the view is created and in onStop.
 */
package com.obveren.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DisplaySettingsBinding
import com.obveren.settings.model.TextSize
import com.obveren.settings.model.Theme
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.ui.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.res.LayoutIds
import app.res.StringIds
import app.ui.scaleTextSize

@AndroidEntryPoint
class SettingsDisplayFragment : Hilt_SettingsDisplayFragment<DisplaySettingsBinding>() {
    override fun createViewBinding(view: View): DisplaySettingsBinding = DisplaySettingsBinding.bind(view)

    override fun getRecyclerViews(): List<View>? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackPage("/settings/display", "berita")
        viewBinding?.run {
            toolbarBinding.nameText.text = getString(StringIds.display)
            toolbarBinding.backIcon.setOnClickListener { navigateBack() }

            // One button per text size; the tag is what onTextSizeChanged casts back and what
            // checkTextSizeOption searches for, so both must use the same object type.
            TextSize.all().forEach { textSize ->
                textScaleOptions.addView(createTextSizeButton(textSize))
            }
            textScaleOptions.setOnCheckedChangeListener { group, checkedId ->
                onTextSizeChanged(group, checkedId)
            }

            VideoAutoPlay.all().forEach { autoPlayOption ->
                videoAutoplayOptions.addView(
                    createOptionButton(
                        option = autoPlayOption,
                        label = getString(autoPlayOption.labelRes()),
                    )
                )
            }
            videoAutoplayOptions.setOnCheckedChangeListener { group, checkedId ->
                onVideoAutoPlayChanged(group, checkedId)
            }

            Theme.all().forEach { theme ->
                themeOptions.addView(
                    createOptionButton(
                        option = theme,
                        label = getString(theme.labelRes()),
                    )
                )
            }
            themeOptions.setOnCheckedChangeListener { group, checkedId ->
                onThemeChanged(group, checkedId)
            }
        }

        // Observers are registered on the view lifecycle after every group is filled, so each
        // emitted value has a tagged button to match; a value with no matching button checks
        // nothing.
        settingViewModel.textSizeLiveData.observe(viewLifecycleOwner) { textSize ->
            checkTextSizeOption(textSize)
        }
        settingViewModel.videoAutoPlayLiveData.observe(viewLifecycleOwner) { autoPlay ->
            checkVideoAutoPlayOption(autoPlay)
        }
        settingViewModel.themeLiveData.observe(viewLifecycleOwner) { theme ->
            checkThemeOption(theme)
        }
        mediaPlaybackViewModel.stopPlayback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_settings_display, container, false)
    }

    /**
     * Stops playback whenever the screen leaves the foreground, in addition to the stop in
     * onViewCreated.
     */
    override fun onStop() {
        super.onStop()
        mediaPlaybackViewModel.stopPlayback()
    }

    private fun onTextSizeChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<RadioButton>(checkedId)
        val selectedTextSize = radioButton.tag as TextSize
        settingViewModel.setTextSize(selectedTextSize)
    }

    /**
     * Besides checking the matching button, this rescales the sample text so it previews the
     * chosen size; findViewWithTag compares tags with equals.
     */
    private fun checkTextSizeOption(textSize: TextSize) {
        viewBinding?.textScaleOptions?.findViewWithTag<RadioButton>(textSize)?.apply {
            this.isChecked = true
        }
        viewBinding?.sampleText?.scaleTextSize(textSize)
    }

    /**
     * The button is inflated with no parent, so its layout params are set here. Weight 1 shares
     * the row's width among the size buttons, and each button's own text is scaled to the size it
     * stands for.
     */
    fun createTextSizeButton(textSize: TextSize): RadioButton {
        return (LayoutInflater.from(context).inflate(LayoutIds.item_text_scale_option, null) as RadioButton).apply {
            tag = textSize
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
            scaleTextSize(textSize)
        }
    }

    private fun onVideoAutoPlayChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<RadioButton>(checkedId)
        val videoAutoPlay = radioButton.tag as VideoAutoPlay
        settingViewModel.setVideoAutoPlay(videoAutoPlay)
    }

    private fun checkVideoAutoPlayOption(videoAutoPlay: VideoAutoPlay) {
        viewBinding?.videoAutoplayOptions
            ?.findViewWithTag<RadioButton>(videoAutoPlay)
            ?.apply { isChecked = true }
    }

    private fun onThemeChanged(group: RadioGroup, checkedId: Int) {
        val radioButton = group.findViewById<RadioButton>(checkedId)
        val theme = radioButton.tag as Theme
        settingViewModel.setTheme(theme)
    }

    private fun checkThemeOption(theme: Theme) {
        viewBinding?.themeOptions
            ?.findViewWithTag<RadioButton>(theme)
            ?.apply { isChecked = true }
    }

    /**
     * The autoplay and theme groups share this builder. Any object can be the tag, and each
     * group's handler casts it to its own type.
     */
    fun createOptionButton(option: Any, label: String): RadioButton {
        return (LayoutInflater.from(context).inflate(LayoutIds.item_display_option, null) as RadioButton).apply {
            tag = option
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            text = label
        }
    }
}
