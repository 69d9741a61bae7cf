package com.jalvolia.android

import com.google.gson.Gson
import com.jalvolia.android.data.booking.BookingResponse
import com.jalvolia.android.data.booking.FormParser
import com.jalvolia.android.payment.PaymentCreateResponse
import com.jalvolia.android.payment.RazorpayOrderData
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelsTest {
    private val gson = Gson()

    @Test fun bookingListReadsTheApisKeys() {
        val json = """{"status":"success","message":"Bookings","booking":{"id":7,"slot_id":3,"form_data":"{\"gotra\":\"Kashyap\"}",
            "service":{"id":11,"category_id":1,"name":"Abhishek","slug":"abhishek"}},
            "bookings":[{"id":7,"service_id":11,"slot_id":3,"date":"2026-12-20","from_time":"06:00","to_time":"07:30",
            "status":"confirmed","attendee_count":2,"form_data":"{\"gotra\":\"Kashyap\",\"count\":2}","payment_id":"pay_1",
            "payment_amount":502,"slot":{"id":3,"service_id":11,"from_time":"06:00","to_time":"07:30"}}]}"""
        val response = gson.fromJson(json, BookingResponse::class.java)
        val booking = response.bookings.single()
        assertEquals(3, booking.slotId)
        assertEquals("06:00", booking.fromTime)
        assertEquals(2, booking.attendeeCount)
        assertEquals(502, booking.paymentAmount)
        assertEquals("07:30", booking.slot?.toTime)
        assertEquals(mapOf("gotra" to "Kashyap", "count" to "2"), booking.formData)
        assertEquals(mapOf("gotra" to "Kashyap"), response.booking.formData)
        assertEquals("abhishek", response.booking.service.slug)
    }

    @Test fun unreadableFormDataGivesAnEmptyMap() {
        for (raw in listOf(null, "", "  ", "{broken", "[1,2]")) {
            assertEquals(emptyMap<String, String>(), FormParser.parseFormData(raw))
        }
    }

    @Test fun paymentCreateResponseReadsTheOrder() {
        val json = """{"status":"created","payment":{"id":"order_9","key":"rzp_test_key","name":"Temple","description":"Abhishek",
            "currency":"INR","amount":50100,"theme":{"color":"#FF9933"},"prefill":{"name":"Asha D","contact":"9876543210"}}}"""
        val order = gson.fromJson(json, PaymentCreateResponse::class.java).payment
        assertEquals(RazorpayOrderData("order_9", "rzp_test_key", "Temple", "Abhishek", "INR", 50100,
            RazorpayOrderData.Theme("#FF9933"), RazorpayOrderData.Prefill("Asha D", "9876543210")), order)
    }
}
