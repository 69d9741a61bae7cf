package com.jalvolia.android

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.jalvolia.stub.TenantApiServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The stand-in API, started once and handed to the app through its temple.api.url setting. */
object TestApi {
    private val server by lazy { TenantApiServer() }

    fun start() = System.setProperty("temple.api.url", server.baseUrl())

    /** A loopback port that nothing listens on. */
    fun unreachable() = System.setProperty("temple.api.url", "http://127.0.0.1:9/api/mobile")

    /** Idles the main looper until OkHttp's callback has run there. */
    fun <T> await(result: () -> T?): T {
        val deadline = System.nanoTime() + 10_000_000_000
        while (result() == null && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result()!!
    }
}

fun ComposeTestRule.waitForToast(text: String) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    ShadowToast.getTextOfLatestToast() == text
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
