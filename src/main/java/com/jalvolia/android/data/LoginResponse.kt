/*
 * Carries a login reply's message, where user and token may each be null.
 */
package com.jalvolia.android.data

data class LoginResponse(
    val message: String,
    val user: UserData? = null,
    val token: String? = null
)
