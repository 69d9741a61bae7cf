package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

/**
 * A per-service, per-day booking window.
 *
 * Note this is a *different* shape from [TimeSlot], which carries quotas.
 */
data class SlotSummary(
    @SerializedName("id") val id: Int,
    @SerializedName("service_id") val serviceId: Int?,
    @SerializedName("date") val date: String?,
    @SerializedName("from_time") val fromTime: String?,
    @SerializedName("to_time") val toTime: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
)
