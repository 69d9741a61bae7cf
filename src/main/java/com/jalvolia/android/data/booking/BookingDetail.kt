package com.jalvolia.android.data.booking

import Q2.FormParser
import com.google.gson.annotations.SerializedName as b_2

/**
 * Full booking as seen by the user — includes service, slot, payment and contact details.
 */
data class BookingDetail(
    @b_2("id")                val id:            Int,
    @b_2("service_id")        val serviceId:     Int,
    @b_2("slot_id")           val slotId:        Int?,
    @b_2("date")              val date:          String?,
    @b_2("type")              val type:          String,
    @b_2("from_time")         val fromTime:      String?,
    @b_2("to_time")           val toTime:        String?,
    @b_2("status")            val status:        String,
    @b_2("booked_by")         val bookedBy:      Any?,
    @b_2("payment_id")        val paymentId:     String,
    @b_2("payment_amount")    val paymentAmount: Int,
    @b_2("attendee_count")    val attendeeCount: Int,
    /** Raw form data string; use [formData] for a parsed map. */
    @b_2("form_data")         private val _formData: String,
    @b_2("comment")           val comment:       String?,
    @b_2("booking_data_id")   val bookingDataId: Any?,
    @b_2("firstname")         val firstname:     String,
    @b_2("lastname")          val lastname:      String,
    @b_2("email")             val email:         String,
    @b_2("mobile")            val mobile:        String,
    @b_2("address1")          val address1:      String,
    @b_2("address2")          val address2:      String?,
    @b_2("pincode")           val pincode:       String,
    @b_2("country")           val country:       String,
    @b_2("user_id")           val userId:        Any?,
    @b_2("created_at")        val createdAt:     String,
    @b_2("updated_at")        val updatedAt:     String,
    @b_2("service")           val service:       ServiceSummary,
    @b_2("slot")              val slot:          SlotSummary?,
) {
    /** Parsed form fields. */
    val formData: Map<String, String> get() = FormParser.parseFormData(_formData)
}
