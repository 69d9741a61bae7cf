/*
 * Gson maps this reply to a status string and a list of date strings.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

data class AvailableDatesResponse(
    @SerializedName("status") val status: String,
    @SerializedName("dates") val dates: List<String>
)
