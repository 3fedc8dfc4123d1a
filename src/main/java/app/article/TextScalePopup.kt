/*
 * A content-sized PopupWindow whose radio group gets one button per TextSize entry in init, in the
 * order of TextSize.entries. The checked-change listener maps the checked button back to its
 * TextSize through the view tag and forwards it to the callback stored by setOnScaleSelected.
 * selectOption looks up a button by that same tag to check it.
 */
package app.article

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import app.ui.binding.TextScaleBinding
import app.ui.binding.TextScaleBinding2
import app.ui.scaleTextSize
import com.obveren.settings.model.TextSize

/**
 * The text-size drop-down of the detail screens (layout_text_scale): one radio button per
 * TextSize, each drawn in its own size. Picking one reports it; selectOption checks the stored one.
 */
class TextScalePopup(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
) {

    private val binding = TextScaleBinding.inflate(LayoutInflater.from(context))

    private var listener: ((TextSize) -> Unit)? = null

    init {
        contentView = binding.root
        // Lets the popup take focus, so key events such as back go to the popup rather than to the
        // window beneath it.
        isFocusable = true
        TextSize.entries.forEach { size ->
            val button = TextScaleBinding2.inflate(LayoutInflater.from(context)).root
            // Every button gets weight 1, so along the group's orientation the buttons share the
            // spare space equally.
            button.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            // The tag is the only link from a button back to its TextSize; both the checked-change
            // listener and selectOption rely on it.
            button.tag = size
            button.scaleTextSize(size)
            binding.group.addView(button)
        }
        binding.group.setOnCheckedChangeListener { group, checkedId ->
            val size = group.findViewById<RadioButton>(checkedId)?.tag as? TextSize ?: return@setOnCheckedChangeListener
            listener?.invoke(size)
        }
    }

    /**
     * Only one callback is kept: a later call replaces the earlier one, and picks made before any
     * call are not reported.
     */
    fun setOnScaleSelected(listener: (TextSize) -> Unit) {
        this.listener = listener
    }

    fun selectOption(size: TextSize) {
        binding.group.findViewWithTag<RadioButton>(size)?.let {
            // Checking only an unchecked button avoids a second report for the size already shown.
            // Checking a new button does fire the group's listener, so a size chosen here also
            // reaches the callback.
            if (!it.isChecked) it.isChecked = true
        }
    }
}
