/*
 * Holds one category as parsed by Gson, mapping the JSON key banner_image to bannerImage.
 */
package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

data class Category(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String? = null,
    @SerializedName("banner_image") val bannerImage: String? = null
)
