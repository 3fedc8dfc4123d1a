/*
 * Converts an Item into an ItemFlow and tests it against a Filter.
 */
package app.ui.callbacks;

import app.data.ItemFlow;
import com.obveren.content.model.Filter;
import app.item.Item;

public interface ItemMapper {
    ItemFlow convert(Item item);
    boolean matchesFilter(Filter filter);
    boolean isSelected(Filter filter);
}
