package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

/** Body of a booking request. */
data class BookingRequest(
    @SerializedName("slot_id")        val slotId:        Int? = null,
    @SerializedName("date")           val date:          String? = null,
    @SerializedName("booking_count")  val bookingCount:  Int,
    @SerializedName("form_data")      val formData:      Map<String, String>,
    @SerializedName("payment_id")     val paymentId:     String,
    @SerializedName("payment_amount") val paymentAmount: Int,
    @SerializedName("contact_info")   val contactInfo:   ContactInfo,
)
