/*
 * Wraps a success flag around the list of categories in a response.
 */
package com.jalvolia.android.data

data class CategoryResponse(
    val success: Boolean,
    val data: List<Category>
)
