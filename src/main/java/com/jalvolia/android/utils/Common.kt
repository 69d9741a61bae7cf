package com.jalvolia.android.utils

import android.util.Patterns
import com.jalvolia.android.NetworkConstants
import java.net.URI

object Common {
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * The API sends banner images as paths on its own host ("/storage/a.jpg"); a full URL is kept.
     */
    fun processImageUrl(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        val api = URI(NetworkConstants.BASE_URL)
        return "${api.scheme}://${api.authority}/${url.removePrefix("/")}"
    }
}
