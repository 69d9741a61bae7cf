package com.jalvolia.android.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Amount and customer details are required; currency defaults to INR, remaining fields optional.
 */
data class PaymentCreateRequest(
    @b_2("amount") val amount: Int,
    @b_2("customer_name") val customerName: String,
    @b_2("customer_email") val customerEmail: String,
    @b_2("customer_phone") val customerPhone: String,
    @b_2("service_id") val serviceId: String? = null,
    @b_2("booking_count") val bookingCount: Int? = null,
    @b_2("currency") val currency: String = "INR",
    @b_2("description") val description: String? = null,
)
