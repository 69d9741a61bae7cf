/*
 * Gson fills this reply model by JSON key. It carries a status and message, one detailed booking
 * and a list of booking summaries.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

data class BookingResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("booking")
    val booking: BookingDetail,
    @SerializedName("bookings")
    val bookings: List<BookingSummary>
)
