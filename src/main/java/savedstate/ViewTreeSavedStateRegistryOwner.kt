package savedstate

import android.view.View

/**
 * Stores [owner] as the saved state registry owner tag of this view.
 */
fun View.setOwner(owner: SavedStateOwner) =
        setTag(R.id.view_tree_saved_state_registry_owner, owner)
