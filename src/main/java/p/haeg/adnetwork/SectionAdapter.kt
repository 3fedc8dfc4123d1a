/*
 * Shows a list of dashboard sections in a RecyclerView, with one inflated section_item
 * LinearLayout per entry. setSections replaces the whole list and redraws everything. Each bound
 * holder also gets a callback that redraws the full list.
 */
package p.haeg.adnetwork

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("NotifyDataSetChanged")
class SectionAdapter() : RecyclerView.Adapter<SettingsSectionViewHolder>() {

    val sections = mutableListOf<DashboardSection>()

    fun setSections(sections: List<DashboardSection>) {
        // The list is cleared and refilled rather than reassigned, so the instance stays the same.
        // Passing the adapter's own sections list would therefore leave it empty.
        this.sections.clear()
        this.sections.addAll(sections)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: SettingsSectionViewHolder, position: Int) {
        onBindViewHolderEntry(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsSectionViewHolder {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val root = LayoutInflater.from(parent.context).inflate(
            com.obveren.R.layout.section_item, parent, false
        ) as LinearLayout
        return SettingsSectionViewHolder(root)
    }

    fun onBindViewHolderEntry(holder: SettingsSectionViewHolder, position: Int) {
        holder.bind(sections[position]) { notifyDataSetChanged() }
    }
}
