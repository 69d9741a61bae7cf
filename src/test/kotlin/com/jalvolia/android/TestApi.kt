/*
 * Points the app at a local TenantApiServer or a dead port through the temple.api.url system
 * property, then polls the main looper for async results, toasts or text. The server is built on
 * the first start() and reused for the rest of the JVM. start() or unreachable() must run before
 * the app reads the property.
 */
package com.jalvolia.android

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import com.jalvolia.stub.TenantApiServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The stand-in API, started once and handed to the app through its temple.api.url setting. */
object TestApi {
    private val server by lazy { TenantApiServer() }

    fun start() = System.setProperty("temple.api.url", server.baseUrl())

    /** A loopback port that nothing listens on. */
    fun unreachable() = System.setProperty("temple.api.url", "http://127.0.0.1:9/api/mobile")

    /**
     * Idles the main looper until OkHttp's callback has run there, for up to about 10 s. The wait
     * counts real sleeps: Robolectric's clock stands still here.
     */
    fun <T> await(result: () -> T?): T {
        var waits = 0
        // 500 waits of 20 ms cap the loop near 10 s. A value still null after that makes
        // result()!! throw a NullPointerException.
        while (result() == null && waits++ < 500) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result()!!
    }
}

/** Launches MainActivity as a user would; each launch is closed after the test. */
class Launches : ExternalResource() {
    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    override fun after() = scenarios.forEach { it.close() }
}

/**
 * Each poll idles the main looper so a posted toast can show. waitUntil throws if the text has not
 * appeared within 10 000 ms.
 */
fun ComposeTestRule.waitForToast(text: String) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    ShadowToast.getTextOfLatestToast() == text
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
