/*
 * Binds one settings section of a debug dashboard into a RecyclerView row: an optional header and
 * a vertical list of item views that is rebuilt from scratch on every bind. Each DebugItem subtype
 * is inflated from its own layout and filled from resolved text, with separator views placed
 * between items. Switch items read their state through a function. On click, they flip that state
 * and call the caller's updater so the list can be redrawn.
 */
package p.haeg.adnetwork

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obveren.R

class SettingsSectionViewHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {

    /**
     * Nullable and lazy: the view is looked up once on first use, and a row without tv_header
     * simply gets no header text.
     */
    private val headerView: TextView? by lazy { root.findViewById(R.id.tv_header) }
    /**
     * Not nullable, unlike the header, so every section row is expected to contain the ll_items
     * container.
     */
    private val itemsView: LinearLayout by lazy { root.findViewById(R.id.ll_items) }

    fun bind(section: DashboardSection, updater: () -> Unit) {
        val header = section.header.resolve(root.context)
        headerView?.text = header
        // A blank resolved header, such as one of only spaces, hides the view so it leaves no
        // empty gap.
        headerView?.visibility =
            if (header.isBlank()) View.GONE else View.VISIBLE
        bindItems(section.items, updater)
    }

    @SuppressLint("SetTextI18n")
    fun bindItems(items: List<DebugItem>, updater: () -> Unit) {

        val context = root.context
        val llItems = itemsView
        // Recycled holders still carry the views of their previous section, so those views are
        // cleared before the new items are added.
        llItems.removeAllViews()
        val inflater = LayoutInflater.from(root.context)
        items.forEachIndexed { index, item ->
            when (item) {
                is DebugItem.SwitchItem -> {
                    // Inflated against root for its layout parameters but not attached. Each view
                    // is attached exactly once by the addView call below.
                    val itemView: View = inflater.inflate(R.layout.switch_item, root, false)
                    val tvSwitchTitle: TextView = itemView.findViewById(R.id.tv_switch_title)
                    val tvSwitchDescription: TextView =
                        itemView.findViewById(R.id.tv_switch_description)
                    val ivSwitch: ImageView = itemView.findViewById(R.id.iv_switch)

                    // isChecked is a function, so the drawable shows the state at bind time. It
                    // only changes when the row is bound again.
                    val switchDrawable = if (item.isChecked.invoke()) {
                        ContextCompat.getDrawable(context, R.drawable.switch_on)
                    } else {
                        ContextCompat.getDrawable(context, R.drawable.switch_off)
                    }

                    tvSwitchTitle.text = item.title.resolve(context)
                    tvSwitchDescription.text = item.description.resolve(context)
                    ivSwitch.setImageDrawable(switchDrawable)

                    // The click flips the state through onItemClick; the icon shown here is not
                    // updated directly.
                    itemView.setOnClickListener {
                        onItemClick(item, updater, it)
                    }

                    llItems.addView(itemView)
                }

                is DebugItem.AdFormatHeader -> {
                    val adFormatHeader = inflater.inflate(R.layout.ad_format_header, root, false)
                    adFormatHeader.findViewById<TextView>(R.id.tv_ad_format_header).text =
                        item.adFormat.toString()
                    llItems.addView(adFormatHeader)
                }

                is DebugItem.AdFormatItem -> {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.label_value_item, root, false)
                    val label = itemView.findViewById<TextView>(R.id.tv_label)
                    val value = itemView.findViewById<TextView>(R.id.tv_value)
                    label.text = item.adFormatStatus.label.resolve(context)
                    value.text = item.adFormatStatus.value.resolve(context)
                    // The status icon sits to the right of the value text at its intrinsic size.
                    value.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, item.adFormatStatus.iconRes),
                        null
                    )
                    llItems.addView(itemView)
                }

                is DebugItem.AdFormatUnitIds -> {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.ad_unit_ids_item, root, false)
                    val label = itemView.findViewById<TextView>(R.id.tv_label)
                    val value = itemView.findViewById<TextView>(R.id.tv_value)
                    label.text = context.getString(R.string.ah_ad_unit_ids)
                    // The item builds its own text from the context, while the label is a fixed
                    // resource string.
                    value.text = item.getDisplayText(context)
                    llItems.addView(itemView)
                }

                is DebugItem.LabelValueItem -> {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.label_value_item, root, false)
                    val label = itemView.findViewById<TextView>(R.id.tv_label)
                    val value = itemView.findViewById<TextView>(R.id.tv_value)
                    label.text = item.label.resolve(context)
                    value.text = item.value.resolve(context)
                    llItems.addView(itemView)
                }

                is DebugItem.AdNetworkItem -> {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.ad_network_item, root, false)

                    val networkName = itemView.findViewById<TextView>(R.id.tv_network_name)
                    val sdkVersion = itemView.findViewById<TextView>(R.id.tv_sdk_version)
                    val supportedSdkVersions =
                        itemView.findViewById<TextView>(R.id.tv_supported_sdk_versions)
                    val interstitialTimeLimit =
                        itemView.findViewById<TextView>(R.id.tv_interstitial_time_limit)
                    val rewardedTimeLimit =
                        itemView.findViewById<TextView>(R.id.tv_rewarded_time_limit)
                    val status = itemView.findViewById<TextView>(R.id.tv_status)

                    networkName.text = item.name
                    sdkVersion.text = context.getString(R.string.ah_sdk_version_arg, item.sdkVersion)
                    supportedSdkVersions.text =
                        context.getString(R.string.ah_supported_sdk_versions_arg, item.supportedVersionRange)

                    // Null or empty limits hide the row. The text is still formatted below, so the
                    // hidden view holds a string either way.
                    interstitialTimeLimit.visibility = if (item.interstitialTimeLimit.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    interstitialTimeLimit.text =
                        context.getString(R.string.ah_interstitial_time_limit_arg, item.interstitialTimeLimit)
                    rewardedTimeLimit.visibility = if (item.rewardedTimeLimit.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    rewardedTimeLimit.text =
                        context.getString(R.string.ah_rewarded_time_limit_arg, item.rewardedTimeLimit)

                    // Both the color and the label derive from the same status through
                    // AdapterLabels.
                    status.setTextColor(AdapterLabels.getStatusColor(item.status, context))
                    status.text = context.getString(R.string.ah_status_arg,
                        AdapterLabels.getStatusText(item.status, context))

                    llItems.addView(itemView)
                }
            }

            // Separators go only between items: three items give two separators, and an empty list
            // adds nothing.
            if (index != items.lastIndex) {
                val separator = LayoutInflater.from(root.context)
                    .inflate(R.layout.separator, root, false)
                llItems.addView(separator)
            }
        }
    }

    private fun onItemClick(item: DebugItem, updater: () -> Unit, view: View) {
        // The cast throws for any other item type; only switch rows register this listener.
        val switchItem = item as DebugItem.SwitchItem
        // The new value is the negation of the state read now, not the state shown when the row
        // was bound. updater runs afterwards so the caller can refresh.
        switchItem.onCheckedChange.invoke(!switchItem.isChecked())
        updater()
    }
}
