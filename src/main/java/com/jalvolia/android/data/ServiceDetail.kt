/*
 * Holds one service's details as Gson reads them from JSON. @SerializedName maps snake_case keys
 * such as min_price onto camelCase properties, and unannotated properties use their own names as
 * keys. The nested lists carry the service's form fields and timings.
 */
package com.jalvolia.android.data

import com.google.gson.annotations.SerializedName

/**
 * Only id, name, slug, categoryId and status lack defaults, so Kotlin callers must always pass
 * them. Optional text, counts and lists are nullable, and flags default to false.
 */
data class ServiceDetail(
    val id: Int,
    val name: String,
    val slug: String,
    val description: String? = null,
    @SerializedName("banner_image") val bannerImage: String? = null,
    @SerializedName("category_id") val categoryId: Int,
    val status: String,
    @SerializedName("min_price") val minPrice: Int? = null,
    val purchasable: Boolean = false,
    @SerializedName("starts_at") val startsAt: String? = null,
    @SerializedName("ends_at") val endsAt: String? = null,
    val frequency: String? = null,
    @SerializedName("performance_duration_mins") val performanceDurationMins: Int? = null,
    @SerializedName("online_quota") val onlineQuota: Int? = null,
    @SerializedName("offline_quota") val offlineQuota: Int? = null,
    @SerializedName("is_quota_based") val isQuotaBased: Boolean = false,
    @SerializedName("is_online_only") val isOnlineOnly: Boolean = false,
    @SerializedName("max_count_per_booking") val maxCountPerBooking: Int? = null,
    @SerializedName("max_attendees") val maxAttendees: Int? = null,
    @SerializedName("is_fast_track") val isFastTrack: Boolean = false,
    @SerializedName("is_donation") val isDonation: Boolean = false,
    @SerializedName("is_featured") val isFeatured: Boolean = false,
    val fields: List<ServiceField>? = null,
    val timings: List<ServiceTiming>? = null
)
