package com.jalvolia.android.data.booking

import Q2.FormParser
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * One entry of the bookings list. form_data is kept as a private raw string, and the public
 * formData getter parses it again on every read, so hold the result in a local when reading it
 * repeatedly. booked_by, booking_data_id and user_id are typed Any?, so check their runtime type
 * before use.
 */
data class BookingSummary(
    @JsonKey("id")
    val id: Int,
    @JsonKey("service_id")
    val serviceId: Int,
    @JsonKey("slot_id")
    val slotId: Int?,
    @JsonKey("date")
    val date: String?,
    @JsonKey("type")
    val type: String?,
    @JsonKey("from_time")
    val fromTime: String?,
    @JsonKey("to_time")
    val toTime: String?,
    @JsonKey("status")
    val status: String,
    @JsonKey("attendee_count")
    val attendeeCount: Int?,
    @JsonKey("form_data")
    private val _formData: String?,
    @JsonKey("payment_id")
    val paymentId: String,
    @JsonKey("payment_amount")
    val paymentAmount: Int?,
    @JsonKey("comment")
    val comment: String?,
    @JsonKey("booked_by")
    val bookedBy: Any?,
    @JsonKey("created_at")
    val createdAt: String?,
    @JsonKey("updated_at")
    val updatedAt: String?,
    @JsonKey("booking_data_id")
    val bookingDataId: Any?,
    @JsonKey("firstname")
    val firstname: String?,
    @JsonKey("lastname")
    val lastname: String?,
    @JsonKey("email")
    val email: String?,
    @JsonKey("mobile")
    val mobile: String?,
    @JsonKey("address1")
    val address1: String?,
    @JsonKey("address2")
    val address2: String?,
    @JsonKey("pincode")
    val pincode: String?,
    @JsonKey("country")
    val country: String?,
    @JsonKey("user_id")
    val userId: Any?,
    @JsonKey("slot")
    val slot: SlotSummary?
) {
    // Raw form data string parsed into key/value pairs
    val formData: Map<String, String>
        get() = FormParser.parseFormData(_formData)
}
