package com.jalvolia.android.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Wraps the order data under payment alongside a status string.
 */
data class PaymentCreateResponse(
    @b_2("status") val status: String,
    @b_2("payment") val payment: RazorpayOrderData,
)
