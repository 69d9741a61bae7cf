package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName as b_2

/** Body of a booking request. */
data class BookingRequest(
    @b_2("slot_id")        val slotId:        Int? = null,
    @b_2("date")           val date:          String? = null,
    @b_2("booking_count")  val bookingCount:  Int,
    @b_2("form_data")      val formData:      Map<String, String>,
    @b_2("payment_id")     val paymentId:     String,
    @b_2("payment_amount") val paymentAmount: Int,
    @b_2("contact_info")   val contactInfo:   ContactInfo,
)
