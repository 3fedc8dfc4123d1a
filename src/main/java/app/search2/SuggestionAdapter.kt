/*
 * This adapter shows search suggestions as rows whose highlighted text is styled by a
 * FontSpanFactory configured with <em> and </em> markers. It reports a clicked row's original
 * string to the callback. Each holder keeps the last bound suggestion's original value, and the
 * click listener set once at creation reads it. A reused holder therefore reports what it
 * currently shows. Rows are matched by original and redrawn when the suggestions are unequal.
 */
package app.search2

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.search.AlgoliaSuggestion
import app.ui.FontSpanFactory
import app.ui.TaggedSpanFormatter
import app.ui.binding.TitleTextBinding
import app.ui.inflateView

class SuggestionAdapter(private val onSuggestionClick: (String) -> Unit) :
    ListAdapter<AlgoliaSuggestion, SuggestionAdapter.SuggestionViewHolder>(diffCallback) {

    class SuggestionViewHolder(view: View, onSuggestionClick: (String) -> Unit) :
        RecyclerView.ViewHolder(view) {

        private val binding = TitleTextBinding.bind(view)
        /**
         * This is null until the first bind, and a click before then does nothing.
         */
        private var suggestionId: String? = null
        private val highlighter: TaggedSpanFormatter

        init {
            // The listener is set once here rather than in bind, so it reads suggestionId at click
            // time and follows each rebind.
            binding.root.setOnClickListener { handleClick(this, onSuggestionClick, it) }
            highlighter = FontSpanFactory(view.context, "<em>", "</em>")
        }

        fun bind(suggestion: AlgoliaSuggestion) {
            suggestionId = suggestion.original
            // applySpans works on this builder in place, since the same builder is the text that
            // gets shown.
            val span = SpannableStringBuilder(suggestion.highlighted)
            highlighter.applySpans(span)
            binding.titleView.text = span
        }

        companion object {
            val layoutRes = LayoutIds.item_suggestion
            private fun handleClick(
                holder: SuggestionViewHolder,
                onSuggestionClick: (String) -> Unit,
                view: View
            ) {
                // The callback receives the plain original string, not the highlighted one.
                holder.suggestionId?.let { unqualifiedSuggestionId ->
                    onSuggestionClick(unqualifiedSuggestionId)
                }
            }
        }
    }


    companion object {
        private val diffCallback = SuggestionDiffCallback()
    }

    private class SuggestionDiffCallback : DiffUtil.ItemCallback<AlgoliaSuggestion>() {
        override fun areItemsTheSame(oldItem: AlgoliaSuggestion, newItem: AlgoliaSuggestion): Boolean {
            // The same original string means the same row, so a new query whose suggestion differs
            // only in highlighting keeps the row and just rebinds it.
            return oldItem.original == newItem.original
        }

        override fun areContentsTheSame(oldItem: AlgoliaSuggestion, newItem: AlgoliaSuggestion): Boolean {
            // This uses AlgoliaSuggestion's equals, and any inequality rebinds the row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = parent.inflateView(SuggestionViewHolder.layoutRes)
        return SuggestionViewHolder(view, onSuggestionClick)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = getItem(position)
        holder.bind(suggestion)
    }
}
