/*
 * Gson-mapped category entry pairing the JSON tid field with a name.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class FilterCategoryResponse(
    @SerializedName("tid") val id: String,
    @SerializedName("name") val name: String
)
