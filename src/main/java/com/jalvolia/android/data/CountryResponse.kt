/*
 * Wraps the list of countries found under the response's data key.
 */
package com.jalvolia.android.data

data class CountryResponse(
    val data: List<Country>
)
