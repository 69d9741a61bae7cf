/*
 * Gson-mapped booking slot holding a date, a time range and two online counts.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

/**
 * Unlike SlotSummary, every field here is declared non-null.
 */
data class TimeSlot(
    @SerializedName("id") val id: Int,
    @SerializedName("date") val date: String,
    @SerializedName("from_time") val fromTime: String,
    @SerializedName("to_time") val toTime: String,
    @SerializedName("online_quota") val onlineQuota: Int,
    @SerializedName("online_available") val onlineAvailable: Int,
)
