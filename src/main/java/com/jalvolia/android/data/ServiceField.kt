/*
 * Describes one input field a service defines, linked to it through service_id. Its options arrive
 * as one string, not a list.
 */
package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

data class ServiceField(
    val id: Int,
    @SerializedName("service_id") val serviceId: Int,
    val name: String,
    val type: String,
    val required: Boolean,
    val options: String? = null,
    val description: String? = null,
    val placeholder: String? = null
)
