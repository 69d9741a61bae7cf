/*
 * Wraps the list of cities found under the response's data key.
 */
package com.jalvolia.android.data

data class CityResponse(
    val data: List<City>
)
