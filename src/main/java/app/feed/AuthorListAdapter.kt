/*
 * Shows a list of authors, each row with avatar, name and description, and reports taps through
 * OnAuthorClickListener. The adapter hands the single constructor listener to every holder it
 * creates, and on each bind passes its current textSize so the holder scales the text views before
 * filling them.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import app.navigation.TextSizeListAdapter
import app.navigation.TextSizeViewHolder
import com.obveren.R
import app.ui.binding.JournalistItemBinding
import com.obveren.util.loadUrlImage
import com.obveren.content.model.Author
import com.obveren.settings.model.TextSize

class AuthorListAdapter(
    private var clickListener: OnAuthorClickListener
) : TextSizeListAdapter<Author, AuthorListAdapter.AuthorViewHolder>(Author.DIFF_UTIL) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val binding = JournalistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthorViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        holder.bind(getItem(position), textSize)
    }

    class AuthorViewHolder(
        private val binding: JournalistItemBinding,
        private var listener: OnAuthorClickListener
    ) : TextSizeViewHolder(binding.root) {
        private var author: Author? = null

        /**
         * Runs on every rebind of a recycled row, so the click lambdas are replaced each time and
         * always capture the author now shown, not one from an earlier position.
         */
        fun bind(item: Author, size: TextSize?) {
            author = item
            bindTextSize(
                size,
                binding.tvName,
                binding.tvStory
            )
            binding.ivAvatar.loadUrlImage(item.avatarUrl)
            binding.tvName.text = item.name
            binding.tvStory.text = item.description
            // The avatar and the grey background report different events: a tap on the avatar
            // calls onAvatarClick, a tap on the background calls onItemClick.
            binding.ivAvatar.setOnClickListener {
                listener.onAvatarClick(item)
            }
            binding.vGreyBackground.setOnClickListener {
                listener.onItemClick(item)
            }
        }

        companion object {
            val LAYOUT_RES = R.layout.item_journalist
        }
    }

    interface OnAuthorClickListener {
        fun onItemClick(author: Author)

        fun onAvatarClick(author: Author)
    }
}
