package com.jalvolia.android.data

/**
 * Registration reply: an optional message and registered user, either possibly null.
 */
data class RegisterResponse(
    val message: String? = null,
    val user: UserData? = null
)
