/*
 * Gson-mapped request body for creating a payment, carrying an integer amount and the customer's
 * contact details.
 */
package com.jalvolia.android.payment

import com.google.gson.annotations.SerializedName

/**
 * Only the first four fields are required; serviceId and bookingCount default to null, and
 * currency falls back to INR unless the caller passes another.
 */
data class PaymentCreateRequest(
    @SerializedName("amount") val amount: Int,
    @SerializedName("customer_name") val customerName: String,
    @SerializedName("customer_email") val customerEmail: String,
    @SerializedName("customer_phone") val customerPhone: String,
    @SerializedName("service_id") val serviceId: String? = null,
    @SerializedName("booking_count") val bookingCount: Int? = null,
    @SerializedName("currency") val currency: String = "INR",
    @SerializedName("description") val description: String? = null,
)
