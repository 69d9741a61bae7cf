/*
 * One country in a list reply; Gson reads countriesName from countries_name.
 */
package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("countries_name") val countriesName: String
)
