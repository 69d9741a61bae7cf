/*
 * One state in StateResponse; Gson reads statesName from states_name.
 */
package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

data class State(
    @SerializedName("states_name") val statesName: String
)
