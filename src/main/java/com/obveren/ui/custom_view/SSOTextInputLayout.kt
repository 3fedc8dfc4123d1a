package com.obveren.ui.custom_view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.res.AttrIds
import app.res.LayoutIds
import app.res.StyleableIds
import app.ui.binding.SsoInputFieldBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * One sign-in form field: a title, the text input and an error line with its icon below. The
 * attributes give the title (hint_text), input type, IME options, a password field (hidden text,
 * show/hide toggle, no clipboard), an end icon, and root_click for a field that is picked rather
 * than typed into (the click listener gets the taps).
 */
class SSOTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TextWatcher {

    private val binding: SsoInputFieldBinding =
        SsoInputFieldBinding.bind(View.inflate(context, LayoutIds.view_sso_text_input_layout, this))
    private val textColor: Int
    private val errorColor: Int
    private val endIcon: Int
    private val rootClick: Boolean
    /** A text view tied to this field (the password advisory): it takes the error colour with the field. */
    private var linkedTextView: TextView? = null
    private var linkedTextColor = 0

    init {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(AttrIds.textColorBlackWhite, typedValue, true)
        textColor = typedValue.data
        context.theme.resolveAttribute(AttrIds.colorDeepRed, typedValue, true)
        errorColor = typedValue.data

        val a = context.obtainStyledAttributes(attrs, StyleableIds.SSOTextInputLayout, defStyleAttr, 0)
        binding.titleText.text = a.getString(StyleableIds.SSOTextInputLayout_hint_text)
        val inputType = a.getInt(StyleableIds.SSOTextInputLayout_input_type, InputType.TYPE_CLASS_TEXT)
        binding.inputField.inputType = inputType
        binding.inputField.imeOptions =
            a.getInt(StyleableIds.SSOTextInputLayout_imeOptions, EditorInfo.IME_ACTION_NEXT)
        if (a.getBoolean(StyleableIds.SSOTextInputLayout_password, false)) {
            binding.inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.inputField.isClipboardBlocked = true
            binding.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
        endIcon = a.getResourceId(StyleableIds.SSOTextInputLayout_end_icon, 0)
        rootClick = a.getBoolean(StyleableIds.SSOTextInputLayout_root_click, false)
        a.recycle()

        if (endIcon != 0) setDrawableEndIcon(endIcon)
        if (rootClick) {
            binding.inputField.isFocusable = false
            binding.inputField.isCursorVisible = false
        }
        binding.inputField.addTextChangedListener(this)
        resetState()
    }

    var text: String
        get() = binding.inputField.text?.toString() ?: ""
        @JvmName("assignText") set(value) = setText(value)

    fun setText(value: String?) {
        binding.inputField.setText(value)
    }

    /** An empty field with no error, ready for a new entry. */
    fun initialize() {
        binding.inputField.setText("")
        resetState()
    }

    fun configureAsEmail() = setupEmailInput()

    fun setupEmailInput() {
        binding.inputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    fun setTextView(textView: TextView?) {
        linkedTextView = textView
        linkedTextColor = textView?.currentTextColor ?: 0
    }

    /** Shows the message under the field (none for a null id) and draws the field in the error colour. */
    fun setErrorText(@StringRes message: Int?) {
        if (message != null) binding.errorText.setText(message) else binding.errorText.text = ""
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.setTextColor(errorColor)
        binding.errorImage.visibility = View.VISIBLE
        binding.inputLayout.background =
            ContextCompat.getDrawable(context, app.res.DrawableRes.bg_tl_white_round_border_red)
        binding.inputField.setTextColor(errorColor)
        linkedTextView?.setTextColor(errorColor)
    }

    fun clearError() = resetState()

    /** The error colours and icon with no message under the field. */
    fun showErrorState() = setErrorText(null)

    /** No error line, the normal border and colours. */
    fun resetState() {
        binding.errorText.text = ""
        binding.errorText.visibility = View.GONE
        binding.errorImage.visibility = View.INVISIBLE
        binding.inputLayout.background =
            ContextCompat.getDrawable(context, app.res.DrawableRes.bg_tl_white_round_border_black)
        binding.inputField.setTextColor(textColor)
        linkedTextView?.setTextColor(linkedTextColor)
    }

    fun setDrawableEndIcon(@DrawableRes icon: Int) {
        binding.inputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        binding.inputLayout.setEndIconDrawable(icon)
    }

    /** A picked field's end icon goes back to the one its attributes give (the closed arrow). */
    fun clearDropdownState() {
        if (endIcon != 0) setDrawableEndIcon(endIcon)
    }

    /** Taps on the field, its input and its end icon all go to the listener. */
    fun setClickListener(clickListener: OnClickListener?) {
        binding.root.setOnClickListener(clickListener)
        binding.inputField.setOnClickListener(clickListener)
        binding.inputLayout.setEndIconOnClickListener(clickListener)
    }

    override fun afterTextChanged(editable: Editable?) {
        // Typing after an error clears it.
        if (binding.errorText.visibility == View.VISIBLE) resetState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
