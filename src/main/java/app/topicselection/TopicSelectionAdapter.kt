/*
 * Shows topics as selectable single-text rows and tracks which ones are selected. updateTopics
 * wraps each incoming topic in a TopicSelection. A topic stays selected if a topic with the same
 * id was selected in the current list. The new list is then submitted, and DiffUtil matches rows
 * by topic id. A row click flips isSelected directly on the TopicSelection held in currentList, so
 * getSelectedTopics sees the change without a new list being submitted.
 */
package app.topicselection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.binding.SingleTextViewBinding
import app.ui.inflateView
import com.obveren.content.model.Topic

class TopicSelectionAdapter :
    ListAdapter<TopicSelectionAdapter.TopicSelection, TopicSelectionAdapter.TopicViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(parent.inflateView(TopicViewHolder.layoutId))
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) = holder.bind(getItem(position))

    fun updateTopics(topics: List<Topic>) {
        // These ids are read before submitList replaces currentList. For example, if topic 3 was
        // selected and the new list holds topics 2 and 3, only 3 stays selected.
        val newlySelectedTopics = getSelectedTopics().map { it.id }
        submitList(topics.map {
            TopicSelection(it, it.id in newlySelectedTopics)
        })
    }

    fun getSelectedTopics(): List<Topic> {
        return currentList.filter { it.isSelected }.map { it.topic }
    }

    /**
     * isSelected is a var so a click can change it in place. Because it is part of data-class
     * equality, areContentsTheSame also compares selection.
     */
    data class TopicSelection(
        val topic: Topic,
        var isSelected: Boolean
    )

    class TopicViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = SingleTextViewBinding.bind(view)
        fun bind(topicSelection: TopicSelection) {
            binding.rootAlias.text = topicSelection.topic.name
            binding.rootAlias.isSelected = topicSelection.isSelected
            // This row's item in the adapter's current list (the one getSelectedTopics reads), not
            // the one bound: an equal list submitted again does not rebind the row.
            binding.rootAlias.setOnClickListener {
                onItemClick((bindingAdapter as TopicSelectionAdapter).currentList[bindingAdapterPosition])
            }
        }

        private fun onItemClick(topicSelection: TopicSelection) {
            // The view and the shared list item are updated together, so the row needs no rebind.
            val selected = !topicSelection.isSelected
            binding.rootAlias.isSelected = selected
            topicSelection.isSelected = selected
        }

        companion object {
            val layoutId = LayoutIds.item_topic_selection
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TopicSelection>() {
            override fun areItemsTheSame(
                oldItem: TopicSelection,
                newItem: TopicSelection
            ): Boolean = oldItem.topic.id == newItem.topic.id

            override fun areContentsTheSame(
                oldItem: TopicSelection,
                newItem: TopicSelection
            ): Boolean = oldItem == newItem
        }
    }
}
