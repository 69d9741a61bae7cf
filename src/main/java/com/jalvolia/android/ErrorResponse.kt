/*
 * Error body parsed by Gson from failed requests; message stays null when absent.
 */
package com.jalvolia.android

data class ErrorResponse(
    val message: String? = null,
)
