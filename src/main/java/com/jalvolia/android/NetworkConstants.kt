package com.jalvolia.android

object NetworkConstants {
    /**
     * Endpoints are appended directly, so each must start with a slash.
     */
    val BASE_URL get() = "https://tenant.example/api/mobile"
    val TENANT_VALUE get() = "tenant.example"
    const val X_TENANT_HEADER = "X-Tenant"
    const val ACCEPT = "Accept"
    const val ACCEPT_VALUE = "application/json"
    const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"
}
