package helpers

import android.database.DataSetObserver
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

object ViewPagerHelper {

    /**
     * The tab strip beside the pager (the TabLayout among its siblings) shows only while the
     * pager has more than one page, and follows the adapter's changes: a single page needs no
     * tabs. Does nothing when the pager has no adapter or no such sibling.
     */
    fun setupWithHidableTabs(viewPager: ViewPager) {
        val adapter = viewPager.adapter ?: return
        val tabs = (viewPager.parent as? ViewGroup)?.children
            ?.filterIsInstance<TabLayout>()?.firstOrNull() ?: return
        val update = { tabs.isVisible = adapter.count > 1 }
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = update()
        })
        update()
    }
}
