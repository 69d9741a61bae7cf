/*
 * Holds one booking's state: service fields are fixed at construction, while date, slot, count,
 * contact and form fields can be reassigned.
 */
package com.jalvolia.android.data.booking

data class BookingData(
    val serviceId: Int = 0,
    val serviceSlug: String = "",
    val serviceName: String = "",
    val isDonation: Boolean = false,
    val minPrice: Int = 0,
    var selectedDate: String = "",
    var selectedSlotId: Int = 0,
    var bookingCount: Int = 1,
    var contactInfo: ContactInfo = ContactInfo(),
    var formData: MutableMap<String, String> = mutableMapOf()
)
