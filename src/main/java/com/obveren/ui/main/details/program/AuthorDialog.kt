/*
 * showAuthor copies the author's fields into a Bundle and shows AuthorDetailsFragment under a
 * fixed tag. The fragment reads the same keys back in onCreateView. Because the data travels in
 * the arguments and not in constructor fields, a dialog recreated by the fragment manager still
 * shows the same author.
 */
package com.obveren.ui.main.details.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogAuthorDetailsBinding
import app.ui.loadImage
import app.ui.setHtmlTextOrHide
import com.obveren.content.model.Author

/**
 * Shows an author's card (dialog_author_details: avatar, name, short and long description) over
 * the screen whose fragment manager it was given. A new card replaces one still shown.
 */
class AuthorDialog(private val fragmentManager: FragmentManager) {

    fun showAuthor(author: Author) {
        // DialogFragment.show commits a transaction, and that throws once the manager has saved
        // its state. In that case the request is dropped. Otherwise any dialog already shown under
        // TAG is dismissed first.
        if (fragmentManager.isStateSaved) return
        (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismiss()
        AuthorDetailsFragment().apply {
            arguments = bundleOf(
                KEY_NAME to author.name,
                KEY_AVATAR to author.avatarUrl,
                KEY_SHORT_DESCRIPTION to author.shortDescription,
                KEY_DESCRIPTION to author.description,
            )
        }.show(fragmentManager, TAG)
    }

    /**
     * Has no constructor parameters, so the fragment manager can recreate it. Everything it shows
     * comes from its arguments.
     */
    class AuthorDetailsFragment : DialogFragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // A key missing from the bundle gives null from getString.
            val args = requireArguments()
            return DialogAuthorDetailsBinding.inflate(inflater, container, false).apply {
                tvName.setHtmlTextOrHide(args.getString(KEY_NAME))
                tvShortDescription.setHtmlTextOrHide(args.getString(KEY_SHORT_DESCRIPTION))
                tvDescription.setHtmlTextOrHide(args.getString(KEY_DESCRIPTION))
                ivAvatar.loadImage(args.getString(KEY_AVATAR))
                btClose.setOnClickListener { dismiss() }
            }.root
        }
    }

    /**
     * Both showAuthor and AuthorDetailsFragment use these keys, so the two must stay in step.
     */
    private companion object {
        const val TAG = "author_details"
        const val KEY_NAME = "name"
        const val KEY_AVATAR = "avatar"
        const val KEY_SHORT_DESCRIPTION = "short_description"
        const val KEY_DESCRIPTION = "description"
    }
}
