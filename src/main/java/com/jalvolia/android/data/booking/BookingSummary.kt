/*
 * Gson maps one booking record from JSON onto BookingSummary using the snake_case keys in
 * @SerializedName. Most fields may be null. The raw form_data string stays private and is reached
 * only through formData. Each read of formData passes that string to FormParser.parseFormData, so
 * the map is rebuilt on every access and never cached.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

/**
 * Gson decides what the Any? fields (bookedBy, bookingDataId, userId) hold from the JSON value,
 * such as a Double for a number or a map for an object. Gson does not enforce Kotlin non-null
 * types, so a missing id, status or paymentId key leaves that field null at runtime.
 */
data class BookingSummary(
    @SerializedName("id")
    val id: Int,
    @SerializedName("service_id")
    val serviceId: Int,
    @SerializedName("slot_id")
    val slotId: Int?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("from_time")
    val fromTime: String?,
    @SerializedName("to_time")
    val toTime: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("attendee_count")
    val attendeeCount: Int?,
    @SerializedName("form_data")
    private val _formData: String?,
    @SerializedName("payment_id")
    val paymentId: String,
    @SerializedName("payment_amount")
    val paymentAmount: Int?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("booked_by")
    val bookedBy: Any?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("booking_data_id")
    val bookingDataId: Any?,
    @SerializedName("firstname")
    val firstname: String?,
    @SerializedName("lastname")
    val lastname: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("address1")
    val address1: String?,
    @SerializedName("address2")
    val address2: String?,
    @SerializedName("pincode")
    val pincode: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("user_id")
    val userId: Any?,
    @SerializedName("slot")
    val slot: SlotSummary?
) {
    // Raw form data string parsed into key/value pairs
    val formData: Map<String, String>
        get() = FormParser.parseFormData(_formData)
}
