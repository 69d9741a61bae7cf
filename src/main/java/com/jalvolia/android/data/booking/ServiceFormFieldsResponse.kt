package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as b_2

/**
 * status is kept as plain String text; fields is a non-null list.
 */
data class ServiceFormFieldsResponse(
    @b_2("status") val status: String,
    @b_2("fields") val fields: List<ServiceFormField>
)
