/*
 * Paints each text line's background only as wide as its measured text plus padding, instead of
 * across the whole layout width. The layout calls drawBackground once per line; the span measures
 * that line with the layout's paint, picks horizontal edges from the stored alignment and fills
 * one reused rectangle with its own paint.
 */
package com.brightcove.player.captioning

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.style.LineBackgroundSpan
import android.view.View

/**
 * Draws a line background that covers only the measured text plus padding,
 * placed according to the text alignment.
 */
class ShadowlessBackgroundSpan(color: Int, private val mPadding: Int, private val mTextAlignment: Int) : LineBackgroundSpan {

    private val mPaint = Paint()
    private val mBgRect: Rect = Rect()

    init {
        mPaint.color = color
    }

    override fun drawBackground(c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int) {
        val lineContent = Math.round(p.measureText(text, start, end))
        // Uses the canvas width, not right minus left, and only the centre case reads it: canvas
        // 1000, text 400, padding 10, left 0 and right 1000 give 290 to 710.
        val lineRemaining = c.width - lineContent
        var newLineStart = left
        var newLineEnd = right
        // Start and end alignments add padding only on the side away from the anchored edge, and
        // any other alignment value keeps the full left-to-right span.
        when (mTextAlignment) {
            View.TEXT_ALIGNMENT_TEXT_START, View.TEXT_ALIGNMENT_VIEW_START -> {
                newLineStart = left
                newLineEnd = lineContent + left + mPadding
            }
            View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> {
                newLineStart = right - lineContent - mPadding
                newLineEnd = right
            }
            View.TEXT_ALIGNMENT_CENTER -> {
                newLineStart = left + lineRemaining / 2 - mPadding
                newLineEnd = right - lineRemaining / 2 + mPadding
            }
        }

        mBgRect[newLineStart, top, newLineEnd] = bottom
        c.drawRect(mBgRect, mPaint)
    }

}
