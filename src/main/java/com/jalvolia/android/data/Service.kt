/*
 * Holds one service as parsed by Gson, where SerializedName annotations map the snake_case JSON
 * keys to camelCase properties, and the text and price fields may be null.
 */
package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

data class Service(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String? = null,
    @SerializedName("banner_image") val bannerImage: String? = null,
    @SerializedName("min_price") val minPrice: Int? = null,
    @SerializedName("is_quota_based") val isQuotaBased: Boolean = false,
    @SerializedName("is_featured") val isFeatured: Boolean = false
)
