package com.jalvolia.android

object NetworkConstants {
    /**
     * Endpoints are appended directly, so each must start with a slash. The system property
     * temple.api.url, when set, points the app at another server (a local one for runs and tests).
     */
    val BASE_URL get() = System.getProperty("temple.api.url") ?: BuildConfig.BASE_URL
    val TENANT_VALUE get() = BuildConfig.TENANT_ID
    const val X_TENANT_HEADER = "X-Tenant"
    const val ACCEPT = "Accept"
    const val ACCEPT_VALUE = "application/json"
    const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"
}
