/*
 * Feeds a list of Article.Sponsor values to rows, and ListAdapter diffs each newly submitted list
 * through Article.Sponsor.DIFF_CALLBACK. onCreateViewHolder inflates the row and adds a logo
 * ImageView to it in code. onBindViewHolder loads the logo image, sets the view's content
 * description and wires the row's click to the callback passed to the constructor.
 */
package app.article

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.ui.loadImage
import com.obveren.content.model.Article

/**
 * The article's sponsor logos (item_sponsor rows); a tap hands the sponsor to onSponsorSelected.
 */
class SponsorAdapter(private val onSponsorSelected: (Article.Sponsor) -> Unit) :
    ListAdapter<Article.Sponsor, SponsorAdapter.SponsorViewHolder>(Article.Sponsor.DIFF_CALLBACK) {

    /**
     * The inflated root is cast to LinearLayout, so item_sponsor's root must be one. The logo view
     * is made here and appended after any children the layout already has; adjustViewBounds lets
     * its height follow the image's aspect ratio.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(LayoutIds.item_sponsor, parent, false) as LinearLayout
        val logo = ImageView(parent.context).apply { adjustViewBounds = true }
        row.addView(logo)
        return SponsorViewHolder(row, logo)
    }

    override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
        val sponsor = getItem(position)
        holder.logo.loadImage(sponsor.logo)
        holder.logo.contentDescription = sponsor.name
        // The listener is set again on every bind and captures this position's sponsor, so a
        // recycled row reports the sponsor it shows now.
        holder.itemView.setOnClickListener { onSponsorSelected(sponsor) }
    }

    class SponsorViewHolder(row: LinearLayout, val logo: ImageView) : RecyclerView.ViewHolder(row)
}
