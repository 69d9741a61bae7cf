/*
 * A user as the server sends it; only mobile may be null.
 */
package com.jalvolia.android.data

data class UserData(
    val id: Int,
    val name: String,
    val email: String,
    val mobile: String? = null
)
