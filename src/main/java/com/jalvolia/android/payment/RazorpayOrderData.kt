/*
 * Order details for opening the Razorpay checkout. Theme and Prefill are nested types, and only
 * Prefill's email may be null.
 */
package com.jalvolia.android.payment

/**
 * The order that the server created for a checkout: the payment object of PaymentCreateResponse.
 */
data class RazorpayOrderData(
    val id: String,
    val key: String,
    val name: String,
    val description: String,
    val currency: String,
    val amount: Int,
    val theme: Theme,
    val prefill: Prefill,
) {
    data class Theme(val color: String)

    data class Prefill(val name: String, val contact: String, val email: String? = null)
}
