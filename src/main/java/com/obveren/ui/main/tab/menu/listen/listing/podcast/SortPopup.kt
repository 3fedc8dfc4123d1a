package com.obveren.ui.main.tab.menu.listen.listing.podcast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds

/**
 * The sort drop-down of the podcast and all-videos listings (popup_sort): one radio button per
 * option, titled by the option's text. Picking one reports it and closes the popup.
 */
class SortPopup(context: Context) : PopupWindow(
    LayoutInflater.from(context).inflate(LayoutIds.popup_sort, null, false),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {

    enum class SortOption(val titleRes: Int, val viewId: Int) {
        MOST_RECENT(StringIds.most_recent, ViewIds.option_most_recent),
        OLDEST_TO_NEWEST(StringIds.oldest_to_newest, ViewIds.option_oldest_to_newest)
    }

    private val group = contentView as RadioGroup

    private var listener: ((SortOption) -> Unit)? = null

    fun setOnSortOptionSelectedListener(listener: (SortOption) -> Unit) {
        this.listener = listener
    }

    /** Titles the buttons; a button the user checks reports its option. */
    fun initOptions() {
        SortOption.values().forEach { option ->
            group.findViewById<RadioButton>(option.viewId).apply {
                setText(option.titleRes)
                setOnClickListener {
                    listener?.invoke(option)
                    dismiss()
                }
            }
        }
    }

    fun selectOption(option: SortOption) {
        group.check(option.viewId)
    }
}
