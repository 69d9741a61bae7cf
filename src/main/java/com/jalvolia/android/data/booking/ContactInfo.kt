/*
 * Holds a booking contact's name, email, mobile and postal details as mutable strings that default
 * to empty.
 */
package com.jalvolia.android.data.booking

data class ContactInfo(
    var firstname: String = "",
    var lastname: String = "",
    var email: String = "",
    var mobile: String = "",
    var address1: String = "",
    var address2: String = "",
    var pincode: String = "",
    var country: String = ""
)
