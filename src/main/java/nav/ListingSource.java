/*
 * Extends NavType with two abstract hooks, a key object and a conversion of a value into a List,
 * and passes nullableAllowed through to NavType.
 */
package nav;

import androidx.navigation.NavType;

import java.util.List;

public abstract class ListingSource extends NavType
{
    public ListingSource(boolean nullableAllowed)
    {
        super(nullableAllowed);
    }

    public abstract Object getKey();

    public abstract List toList(Object value);
}
