package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

/**
 * Full booking as seen by the user — includes service, slot, payment and contact details.
 */
data class BookingDetail(
    @SerializedName("id")                val id:            Int,
    @SerializedName("service_id")        val serviceId:     Int,
    @SerializedName("slot_id")           val slotId:        Int?,
    @SerializedName("date")              val date:          String?,
    @SerializedName("type")              val type:          String,
    @SerializedName("from_time")         val fromTime:      String?,
    @SerializedName("to_time")           val toTime:        String?,
    @SerializedName("status")            val status:        String,
    @SerializedName("booked_by")         val bookedBy:      Any?,
    @SerializedName("payment_id")        val paymentId:     String,
    @SerializedName("payment_amount")    val paymentAmount: Int,
    @SerializedName("attendee_count")    val attendeeCount: Int,
    /** Raw form data string; use [formData] for a parsed map. */
    @SerializedName("form_data")         private val _formData: String,
    @SerializedName("comment")           val comment:       String?,
    @SerializedName("booking_data_id")   val bookingDataId: Any?,
    @SerializedName("firstname")         val firstname:     String,
    @SerializedName("lastname")          val lastname:      String,
    @SerializedName("email")             val email:         String,
    @SerializedName("mobile")            val mobile:        String,
    @SerializedName("address1")          val address1:      String,
    @SerializedName("address2")          val address2:      String?,
    @SerializedName("pincode")           val pincode:       String,
    @SerializedName("country")           val country:       String,
    @SerializedName("user_id")           val userId:        Any?,
    @SerializedName("created_at")        val createdAt:     String,
    @SerializedName("updated_at")        val updatedAt:     String,
    @SerializedName("service")           val service:       ServiceSummary,
    @SerializedName("slot")              val slot:          SlotSummary?,
) {
    /** Parsed form fields. */
    val formData: Map<String, String> get() = FormParser.parseFormData(_formData)
}
