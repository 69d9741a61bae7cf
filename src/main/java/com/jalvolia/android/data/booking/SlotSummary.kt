package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as b_2

/**
 * A per-service, per-day booking window.
 *
 * Note this is a *different* shape from [TimeSlot], which carries quotas.
 */
data class SlotSummary(
    @b_2("id") val id: Int,
    @b_2("service_id") val serviceId: Int?,
    @b_2("date") val date: String?,
    @b_2("from_time") val fromTime: String?,
    @b_2("to_time") val toTime: String?,
    @b_2("created_at") val createdAt: String?,
    @b_2("updated_at") val updatedAt: String?,
)
