/*
 * Builds the programme header's top-content view holder from ProgramDetailsVH.creators, keyed by
 * its layout id, and checks which strings of a ProgramDetailsTopContentItem reach which views. The
 * holder is created with a FrameLayout parent whose context is the application wrapped in
 * AppTheme.
 */
package com.obveren.ui.main.details.program

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.programdetails.item.ProgramDetailsTopContentItem
import app.res.LayoutIds
import app.res.StyleIds
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rows of a programme's details header, bound as the programme details screen binds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProgramDetailsHoldersTest {

    @Test
    fun aRadioProgrammesTopRowNamesItsStationAboveTheTitle() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleIds.AppTheme)
        // creators maps layout ids to holder factories, and getValue throws if the top-content
        // layout has no factory. The second factory argument is passed as null.
        val holder = ProgramDetailsVH.creators.getValue(LayoutIds.item_program_details_top_content)(FrameLayout(context), null)
        holder.bindTopContent(ProgramDetailsTopContentItem("Warna 94.2FM", "Bual Pagi", "Bual Pagi episod 1", null))
        // The item's first string is expected in the programme name and its third in the title.
        // The second string is not checked.
        assertEquals("Warna 94.2FM", holder.itemView.findViewById<TextView>(ViewIds.tv_program_name).text.toString())
        assertEquals("Bual Pagi episod 1", holder.itemView.findViewById<TextView>(ViewIds.tv_title).text.toString())
    }
}
