/*
 * Pairs one category with the services listed under it.
 */
package com.jalvolia.android.data

data class CategoryServices(
    val category: Category,
    val services: List<Service>
)
