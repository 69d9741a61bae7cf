/*
 * Gson-mapped payment record that pairs order and payment identifiers with a signature for
 * verification.
 */
package com.jalvolia.android.payment

import com.google.gson.annotations.SerializedName

/**
 * createdAt is a Long number, unlike the date strings of the booking models, and amount is an Int,
 * as in PaymentCreateRequest.
 */
data class PaymentVerifyData(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("payment_id") val paymentId: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("amount") val amount: Int,
    @SerializedName("currency") val currency: String,
    @SerializedName("status") val status: String,
    @SerializedName("method") val method: String,
    @SerializedName("created_at") val createdAt: Long,
)
