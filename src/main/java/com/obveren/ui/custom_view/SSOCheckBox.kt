/*
 * A checkbox that reads two theme colour attributes once, when it is built, and lets callers
 * switch its button tint between them, for example to the red one and back. Its text gets a link
 * movement method so clickable spans in the label respond to taps.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatCheckBox

class SSOCheckBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : AppCompatCheckBox(context, attributeSet) {

    val colorDeepRed: Int
    private val blackWhiteColor: Int

    init {
        val typedValue = TypedValue()
        // Both colours are read here only once, so a later theme change does not affect this view.
        context.theme.resolveAttribute(app.res.AttrIds.colorDeepRed, typedValue, true)
        colorDeepRed = typedValue.data
        val typedValue1 = TypedValue()
        context.theme.resolveAttribute(app.res.AttrIds.textColorBlackWhite, typedValue1, true)
        blackWhiteColor = typedValue1.data
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun applyDeepRedTint() {
        buttonTintList = ColorStateList.valueOf(colorDeepRed)
    }


    fun applyBlackWhiteTint() {
        buttonTintList = ColorStateList.valueOf(blackWhiteColor)
    }

}
