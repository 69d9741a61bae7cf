package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

/**
 * One daily time window of a service; both ends are ISO times such as "18:05".
 */
data class ServiceTiming(
    @SerializedName("from_time") val fromTime: String,
    @SerializedName("to_time") val toTime: String
)
