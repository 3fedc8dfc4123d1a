/*
 * Wraps ViewPager touch handling so that exceptions thrown while intercepting or handling an event
 * are logged under the "Custom_VP" tag and turned into a false return, which leaves the event
 * unconsumed. Null events also return false without reaching ViewPager.
 */
package com.obveren.ui.main.tab.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.logging.Logger

/**
 * ViewPager that logs and swallows exceptions thrown while handling touch events.
 */
class CustomHomeViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (event != null) super.onInterceptTouchEvent(event) else false
        } catch (ex: Exception) {
            Logger.tag("Custom_VP").e(ex, "MotionEvent crash avoided")
            // A false result means the pager does not take over the gesture, so child views keep
            // receiving it.
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            event?.let {
                // Pointer-less events return false without reaching ViewPager.
                if (it.pointerCount == 0) {
                    // This is a non-local return from onTouchEvent itself, not just from the let
                    // lambda.
                    return false
                }
                super.onTouchEvent(it)
            } ?: false
        } catch (ex: Exception) {
            Logger.tag("Custom_VP").e(ex, "TouchEvent crash avoided")
            false
        }
    }
}
