package com.jalvolia.android

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.jalvolia.stub.TenantApiServer
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the stand-in API, launches MainActivity as a user would,
 * prints the text on its first screen and, where Robolectric can draw, saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val api = TenantApiServer().also { System.setProperty("temple.api.url", it.baseUrl()) }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun start() {
        println("Stand-in API at ${api.baseUrl()}")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Login")).fetchSemanticsNodes().isNotEmpty() }
        println("The screen shows:")
        printTexts(rule.onRoot().fetchSemanticsNode())
        try {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            rule.runOnUiThread { view.draw(Canvas(bitmap)) }
            val file = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("No screenshot here: $e")
        }
        api.close()
    }

    private fun printTexts(node: SemanticsNode) {
        val config = node.config
        val text = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        config.getOrNull(SemanticsProperties.EditableText)?.let { println("  [field $text] $it") }
            ?: text?.let { println("  $it") }
        config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("  [image] $it") }
        node.children.forEach(::printTexts)
    }
}
