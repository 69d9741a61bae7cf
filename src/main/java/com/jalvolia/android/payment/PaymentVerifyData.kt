package com.jalvolia.android.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields required; createdAt is a Long, unlike String timestamps in slots.
 */
data class PaymentVerifyData(
    @b_2("order_id") val orderId: String,
    @b_2("payment_id") val paymentId: String,
    @b_2("signature") val signature: String,
    @b_2("amount") val amount: Int,
    @b_2("currency") val currency: String,
    @b_2("status") val status: String,
    @b_2("method") val method: String,
    @b_2("created_at") val createdAt: Long,
)
