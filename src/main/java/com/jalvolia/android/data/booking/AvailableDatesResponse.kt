package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as b_2

/**
 * Dates stay plain strings; no parsing or format check happens here.
 */
data class AvailableDatesResponse(
    @b_2("status") val status: String,
    @b_2("dates") val dates: List<String>
)
