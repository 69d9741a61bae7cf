package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as b_2

/**
 * Status is kept as raw text; each slot is a TimeSlot.
 */
data class AvailableSlotsResponse(
    @b_2("status") val status: String,
    @b_2("slots") val slots: List<TimeSlot>
)
