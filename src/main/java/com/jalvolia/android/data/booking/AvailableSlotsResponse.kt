/*
 * Gson maps this reply to a status string and a list of TimeSlot entries.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

data class AvailableSlotsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("slots") val slots: List<TimeSlot>
)
