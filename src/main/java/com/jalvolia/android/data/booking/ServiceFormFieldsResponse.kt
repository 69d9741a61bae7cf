/*
 * Wraps a server reply made of a status string and the list of ServiceFormField entries.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

data class ServiceFormFieldsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("fields") val fields: List<ServiceFormField>
)
