/*
 * A date entry made of three text fields for day, month and year, plus a status line that shows an
 * example hint and turns red on error. The view is its own text watcher and focus listener. Typing
 * two day or month digits moves focus forward, and four year digits hide the keyboard. Every edit
 * and every focus change calls resetState, so a setError message lasts only until the next change;
 * set field text before calling setError.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.AppUtils
import app.ui.binding.DateOfBirthBinding
import androidx.core.content.ContextCompat

class SSODOBInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener {

    private lateinit var binding: DateOfBirthBinding
    private val textColor: Int
    private val errorColor: Int

    init {
        val view = View.inflate(context, app.res.LayoutIds.view_sso_dob_input_layout, this)
        this.binding = DateOfBirthBinding.bind(view)
        val typedValue1 = TypedValue()
        context.theme.resolveAttribute(app.res.AttrIds.textColorBlackWhite, typedValue1, true)
        textColor = typedValue1.data
        val typedValue2 = TypedValue()
        context.theme.resolveAttribute(app.res.AttrIds.colorDeepRed, typedValue2, true)
        errorColor = typedValue2.data
        // Text watchers are added before the first requestFocus, but focus listeners are added
        // after it, so the initial focus on the day field does not trigger padding.
        binding.etDobDd.addTextChangedListener(this)
        binding.etDobMm.addTextChangedListener(this)
        binding.etDobYy.addTextChangedListener(this)
        binding.etDobDd.requestFocus()
        // Only the day and month fields report focus changes; onFocusChange ignores which view
        // fired and checks which field holds focus now.
        binding.etDobDd.onFocusChangeListener = this
        binding.etDobMm.onFocusChangeListener = this
    }

    override fun afterTextChanged(editable: Editable?) {
        // The editable is compared with each field's editableText to find which field changed.
        // Example: setDDText("12") reaches two characters and moves focus to the month field.
        if(editable == binding.etDobDd.editableText) {
            if(binding.etDobDd.text.toString().length == 2)
                binding.etDobMm.requestFocus()
        } else if(editable == binding.etDobMm.editableText) {
            if(binding.etDobMm.text.toString().length == 2)
                binding.etDobYy.requestFocus()
        } else if(editable == binding.etDobYy.editableText) {
            if(binding.etDobYy.text.toString().length == 4) {
                AppUtils.hideKeyboard(
                    context,
                    binding.root
                )
            }
        }
        // This runs after every edit, including programmatic setText calls, and clears any error
        // being shown.
        resetState()
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Only one-character text changes, so "7" becomes "07"; empty and two-character text stay as
     * they are. The setText here fires afterTextChanged again for the same field.
     */
    fun padWithZero(text: EditText) {
        if (text.text.toString().length == 1) {
            text.setText("0" + text.text)
        }
    }

    fun setYYText(text: String){
        binding.etDobYy.setText(text)
    }

    fun setMMText(text: String){
        binding.etDobMm.setText(text)
    }

    fun setDDText(text: String){
        binding.etDobDd.setText(text)
    }

    val day get() = AppUtils.getIntValue(binding.etDobDd)
    val month get() = AppUtils.getIntValue(binding.etDobMm)
    val year get() = AppUtils.getIntValue(binding.etDobYy)

    fun setInputTextColor(textColor: Int) {
        binding.apply {
            etDobDd.setTextColor(textColor)
            etDobMm.setTextColor(textColor)
            etDobYy.setTextColor(textColor)
        }
    }

    override fun onFocusChange(p0: View?, p1: Boolean) {
        if(binding.etDobMm.hasFocus()) {
            padWithZero(binding.etDobDd)
            binding.etDobMm.requestFocus()
        }
        else if(binding.etDobYy.hasFocus()) {
            padWithZero(binding.etDobMm)
            binding.etDobYy.requestFocus()
        }
        resetState()
    }

    /**
     * Both overloads apply the same red styling: the icon is shown, the message and all three
     * inputs take the error colour, and the background gets the red border.
     */
    fun setError(stringId: Int) {
        binding.tvDobError.setText(stringId)
        binding.tvDobErrorIcon.visibility = View.VISIBLE
        binding.tvDobError.setTextColor(errorColor)
        binding.clDob.background = ContextCompat.getDrawable(context, app.res.DrawableRes.bg_tl_white_round_border_red)
        setInputTextColor(errorColor)
    }

    fun setError(errorMessage: String) {
        binding.tvDobError.text = errorMessage
        binding.tvDobErrorIcon.visibility = View.VISIBLE
        binding.tvDobError.setTextColor(errorColor)
        binding.clDob.background = ContextCompat.getDrawable(context, app.res.DrawableRes.bg_tl_white_round_border_red)
        setInputTextColor(errorColor)
    }

    /**
     * Puts back the black border, hides the icon and restores the example hint in the error line,
     * which doubles as the hint.
     */
    private fun resetState() {
        binding.clDob.background = ContextCompat.getDrawable(context, app.res.DrawableRes.bg_tl_white_round_border_black)
        binding.clDob.isActivated = true
        binding.tvDobErrorIcon.visibility = View.INVISIBLE
        binding.tvDobError.text = context.getString(app.res.StringIds.example_24_08_1999)
        binding.tvDobError.setTextColor(textColor)
        setInputTextColor(textColor)
    }

    fun setClickListener(clickListener: OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
    }
}
