/*
 * Gson-mapped reply to payment creation: a status string plus a RazorpayOrderData payload.
 */
package com.jalvolia.android.payment

import com.google.gson.annotations.SerializedName

data class PaymentCreateResponse(
    @SerializedName("status") val status: String,
    @SerializedName("payment") val payment: RazorpayOrderData,
)
