/*
 * Holds one service record as Gson decodes it from JSON, with each property bound by its
 * @SerializedName key rather than by its Kotlin name, so renaming a property leaves decoding
 * unchanged. Only id, categoryId, name and slug are declared non-null; every other key may be
 * absent or null in the payload.
 */
package com.jalvolia.android.data.booking

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so the non-null types on id, categoryId, name and slug are
 * not enforced when a key is missing. Timestamps and specificDates stay raw strings and are never
 * parsed here. Data class equality compares every field.
 */
data class ServiceSummary(
    @SerializedName("id") val id: Int,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("description") val description: String?,
    @SerializedName("banner_image") val bannerImage: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("purchasable") val purchasable: String?,
    @SerializedName("min_price") val minPrice: Int?,
    @SerializedName("starts_at") val startsAt: String?,
    @SerializedName("ends_at") val endsAt: String?,
    @SerializedName("gallery_id") val galleryId: Int?,
    @SerializedName("frequency") val frequency: String?,
    @SerializedName("performance_duration_mins") val performanceDurationMins: Int?,
    @SerializedName("online_quota") val onlineQuota: Int?,
    @SerializedName("offline_quota") val offlineQuota: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("is_schedule_created") val isScheduleCreated: Boolean?,
    @SerializedName("is_quota_based") val isQuotaBased: Boolean?,
    @SerializedName("processing_status") val processingStatus: String?,
    @SerializedName("processing_percentage") val processingPercentage: Int?,
    @SerializedName("specific_dates") val specificDates: String?,
    @SerializedName("is_online_only") val isOnlineOnly: Boolean?,
    @SerializedName("max_count_per_booking") val maxCountPerBooking: Int?,
    @SerializedName("max_attendees") val maxAttendees: Int?,
    @SerializedName("is_fast_track") val isFastTrack: Boolean?,
    @SerializedName("is_donation") val isDonation: Boolean?,
    @SerializedName("is_featured") val isFeatured: Boolean?,
    @SerializedName("sort") val sort: Int?
)
