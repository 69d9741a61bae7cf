/*
 * Wraps a success flag around one category together with its services.
 */
package com.jalvolia.android.data

data class CategoryServicesResponse(
    val success: Boolean,
    val data: CategoryServices
)
