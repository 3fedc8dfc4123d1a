/*
 * Holds the inflated row binding so ItemAdapter can fill its views.
 */
package list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewMeRewardBinding

class ItemViewHolder(val binding: ViewMeRewardBinding) : RecyclerView.ViewHolder(binding.root)
