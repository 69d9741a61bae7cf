package com.jalvolia.android.data

/**
 * Like CityResponse, only the data array of states is mapped.
 */
data class StateResponse(
    val data: List<State>
)
