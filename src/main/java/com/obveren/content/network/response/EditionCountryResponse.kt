/*
 * Gson-mapped reply carrying an optional country, whose ISO code may be null.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class EditionCountryResponse(
    @SerializedName("country") val country: Country?
) {
    data class Country(
        @SerializedName("iso_code") val isoCode: String?
    )

}
