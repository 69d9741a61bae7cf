package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only placeholder and options may be null; options stays one unparsed String.
 */
data class ServiceFormField(
    @b_2("id") val id: Int,
    @b_2("service_id") val serviceId: Int,
    @b_2("name") val name: String,
    @b_2("label") val label: String,
    @b_2("type") val type: String,
    @b_2("required") val required: Boolean,
    @b_2("placeholder") val placeholder: String?,
    @b_2("options") val options: String?,
    @b_2("sort_order") val sortOrder: Int
)
