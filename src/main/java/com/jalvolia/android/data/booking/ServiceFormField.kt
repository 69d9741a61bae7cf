/*
 * Describes one field of a service's booking form, read by Gson from snake_case JSON keys such as
 * service_id and sort_order.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

/**
 * Only placeholder and options are nullable, so only those two may be absent or null in the JSON.
 */
data class ServiceFormField(
    @SerializedName("id") val id: Int,
    @SerializedName("service_id") val serviceId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("label") val label: String,
    @SerializedName("type") val type: String,
    @SerializedName("required") val required: Boolean,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("options") val options: String?,
    @SerializedName("sort_order") val sortOrder: Int
)
