/*
 * Wraps one Inbox with the text size and selection flags its row is drawn with; the adapter
 * compares items through isSameContent and changes editMode and checked in place.
 */
package inbox

import app.inbox.model.Inbox
import com.obveren.settings.model.TextSize

class InboxItem(val inbox: Inbox, val textSize: TextSize, var editMode: Boolean) {
    var checked: Boolean = false

    /**
     * Two items with the same id and text size count as the same content even when their flags
     * differ.
     */
    fun isSameContent(item: InboxItem): Boolean {
        return item.inbox.id == inbox.id && item.textSize == textSize
    }

    /**
     * checked takes no part in equality or the hash, so toggling it leaves an item equal to its
     * earlier state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxItem) return false

        if (inbox != other.inbox) return false
        if (textSize != other.textSize) return false
        if (editMode != other.editMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = inbox.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + editMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "InboxItem(inbox=$inbox, textSize=$textSize, isEditMode=$editMode)"
    }
}
