/*
 * One city in a list reply; Gson reads citiesName from cities_name.
 */
package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("cities_name") val citiesName: String
)
