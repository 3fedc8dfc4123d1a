/*
 * Displays authors as cards with a name, an avatar and two descriptions, and forwards taps on the
 * read-more text to an optional callback. Each holder receives the callback when it is created.
 * `bind` stores the author on the holder and applies the adapter's text size, and the click
 * listener reads that stored author only when tapped.
 */
package app.programdetails.item

import android.view.View
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import app.res.LayoutIds
import app.ui.inflateView
import app.ui.ImageLoader
import app.ui.setHtmlTextWithSymbols
import app.ui.binding.ProfileCardBinding
import com.obveren.content.model.Author
import com.obveren.settings.model.TextSize

class AuthorListAdapter(private val onClick: ((Author) -> Unit)?) :
    TextSizeListAdapter<Author, AuthorListAdapter.AuthorViewHolder>(Author.DIFF_UTIL) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder =
        AuthorViewHolder(parent.inflateView(LayoutIds.item_program_details_presenter), onClick)

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        val author = getItem(position)
        holder.bind(author, textSize)
    }

    class AuthorViewHolder(
        itemView: View,
        private val onClick: ((Author) -> Unit)?
    ) : TextSizeViewHolder(itemView) {

        var author: Author? = null
        private val binding = ProfileCardBinding.bind(itemView)

        init {
            // The listener is installed once per holder. Because the author is read at tap time, a
            // recycled holder reports the row it currently shows.
            binding.readMoreText.setOnClickListener {
                onItemClick(this, it)
            }
        }

        private fun onItemClick(holder: AuthorViewHolder, view: View?) {
            // If no author has been bound yet, or no callback was given, the tap does nothing.
            holder.author?.let {
                holder.onClick?.invoke(it)
            }
        }

        fun bind(author: Author, size: TextSize?) {
            this.author = author
            // Only these four text views take the size; the avatar is not affected.
            bindTextSize(
                size,
                binding.nameText,
                binding.descriptionText,
                binding.shortDescriptionText,
                binding.readMoreText
            )
            binding.apply {
                nameText.text = author.name
                binding.shortDescriptionText.setHtmlTextWithSymbols(author.shortDescription)
                binding.descriptionText.setHtmlTextWithSymbols(author.description)
                ImageLoader.loadImageAdaptive(avatar, author.avatarUrl)
            }
        }
    }
}
