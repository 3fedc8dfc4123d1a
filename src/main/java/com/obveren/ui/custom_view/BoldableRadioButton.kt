/*
 * Radio button whose font follows its checked state: semi-bold when checked, regular otherwise.
 * The font is re-applied on every drawable state change and skipped in the layout editor.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import app.res.FontRes

import app.ui.loadTypeface

class BoldableRadioButton(context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {
    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (isInEditMode) return

        val font =
            if (isChecked) {
                FontRes.nunito_sans_semi_bold
            } else {
                FontRes.nunito_sans_regular
            }

        typeface = context.loadTypeface(font)
    }
}
