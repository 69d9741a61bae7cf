package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Holds both a single booking and a list, both declared non-null.
 */
data class BookingResponse(
    @JsonKey("status")
    val status: String,
    @JsonKey("message")
    val message: String,
    @JsonKey("booking")
    val booking: BookingDetail,
    @JsonKey("bookings")
    val bookings: List<BookingSummary>
)
