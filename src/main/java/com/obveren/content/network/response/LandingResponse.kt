/*
 * Gson-mapped landing page reply: one result holds page text, images, an optional programme and a
 * list of layouts. Each layout wraps one section whose components, colors and classes describe its
 * content, and the section's companion keeps column-layout and region name strings.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class LandingResponse (
    @SerializedName("result") val result: Result
) {
    /**
     * Every field other than layout and programme is a nullable string, so callers must handle a
     * missing title, url or image.
     */
    data class Result(
        @SerializedName("title") val title: String? = null,
        @SerializedName("webview") val webview: String? = null,
        @SerializedName("brief") val brief: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("uuid") val uuid: String? = null,
        @SerializedName("programme") val programme: ProgrammeResponse?,
        @SerializedName("layout") val layout: List<Layout> = emptyList(),
        @SerializedName("image") val image : String? = null,
        @SerializedName("image_mobile") val imageMobile : String? = null,
        @SerializedName("english_name") val englishCategory: String? = null,
    ) {
        data class Layout(
            @SerializedName("layout_section") val layoutSection : LayoutSection
        ) {
            /**
             * Every parameter has a default, so building one in Kotlin without arguments gives an
             * empty layoutId and no components.
             */
            data class LayoutSection(
                @SerializedName("layoutId") val layoutId: String = "",
                @SerializedName("component") val components: List<ComponentResponse> = emptyList(),
                @SerializedName("background_color") val backgroundColor : String? = null,
                @SerializedName("background_image") val backgroundImage : String? = null,
                @SerializedName("classes") val classes : String? = null
            ) {
                /**
                 * Fixed strings for two- and three-column layout ids and three region names;
                 * nothing in this class reads them.
                 */
                companion object {
                    const val LAYOUT_2_COL = "layout_twocol_section"
                    const val LAYOUT_3_COL = "layout_threecol_section"
                    const val REGION_FIRST = "first"
                    const val REGION_SECOND = "second"
                    const val REGION_THIRD = "third"
                }
            }
        }

        data class ProgrammeResponse(
            @SerializedName("name") val name: String? = null,
            @SerializedName("uuid") val uuid: String? = null,
            @SerializedName("about_show") val aboutShow: String? = null,
            @SerializedName("url") val url: String? = null
        )
    }
}
