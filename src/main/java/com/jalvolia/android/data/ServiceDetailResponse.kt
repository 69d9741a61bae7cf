/*
 * Wraps a single ServiceDetail with a success flag under a data key.
 */
package com.jalvolia.android.data

data class ServiceDetailResponse(
    val success: Boolean,
    val data: ServiceDetail
)
