package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class SSOTextInputEditText: TextInputEditText {

    var isClipboardBlocked = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Cut, copy and paste reach super only while isClipboardBlocked is unset. The result is false while isClipboardBlocked is set.
     */
    override fun onTextContextMenuItem(id: Int): Boolean = when(id) {
        android.R.id.cut, android.R.id.copy, android.R.id.paste -> if (isClipboardBlocked) false else super.onTextContextMenuItem(id)
        else -> super.onTextContextMenuItem(id)
    }

}
