package app.vod

import app.res.LayoutIds
import com.obveren.content.model.Advertisement

/** An ad slot between the blocks of a listing page. */
data class AdvertisementItem(
    val advertisement: Advertisement,
    val label: String,
    val isFixedPosition: Boolean
) : VodItem() {
    override val viewType: Int = LayoutIds.item_ads

    /**
     * Identity follows the advertisement; a change to the label alone keeps the same item.
     */
    override fun isSameItem(item: VodItem) = item is AdvertisementItem && item.advertisement == advertisement
}
