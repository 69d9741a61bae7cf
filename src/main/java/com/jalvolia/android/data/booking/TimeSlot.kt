package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike SlotSummary, all fields are non-null and include online quota.
 */
data class TimeSlot(
    @b_2("id") val id: Int,
    @b_2("date") val date: String,
    @b_2("from_time") val fromTime: String,
    @b_2("to_time") val toTime: String,
    @b_2("online_quota") val onlineQuota: Int,
    @b_2("online_available") val onlineAvailable: Int,
)
