package com.jalvolia.android

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.jalvolia.android.modules.main.CategoryListScreen
import com.jalvolia.android.modules.main.ServiceDetailScreen
import com.jalvolia.android.ui.theme.DGSAASAppTheme
import com.jalvolia.android.utils.AuthManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    init { TestApi.start() }

    @get:Rule val rule = createEmptyComposeRule()
    @get:Rule val launches = Launches()

    private fun show(content: @Composable () -> Unit) {
        launches.launch().onActivity { it.setContent { DGSAASAppTheme(content) } }
    }

    @Test fun opensSevaCategoryServiceAndItsDetails() {
        AuthManager.saveAuth(ApplicationProvider.getApplicationContext<Context>(), "token-1", null)
        launches.launch()
        rule.waitForText("Coming Soon")
        rule.onNodeWithContentDescription("Seva").performClick()
        rule.waitForText("Pooja")
        rule.onNodeWithText("Donations", substring = true).assertExists()
        rule.onNodeWithText("Pooja").performClick()
        rule.waitForText("Abhishek")
        // Featured first, then the order the server sent.
        val cards = rule.onAllNodes(hasClickAction() and hasText("₹", substring = true)).fetchSemanticsNodes()
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
        assertEquals(listOf("Maha Aarti", "Abhishek"), cards.map { it.config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text })
        rule.onNodeWithText("Maha Aarti").performClick()
        rule.waitForText("₹501")
        rule.onNodeWithText("The evening Maha Aarti with lamps and chanting.", substring = true).assertExists()
        rule.onNodeWithText("Available from 01 Mar 2026 to 30 Jun 2026").assertExists()
        rule.onNodeWithText("06:05 PM - 08:00 PM").assertExists()
        rule.onNodeWithText("Book Now").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Abhishek")
    }

    @Test fun donationSaysDonateNow() {
        show { ServiceDetailScreen("annadan") }
        rule.waitForText("Donate Now")
    }

    @Test fun unknownServiceShowsTheServersMessageAndRetries() {
        show { ServiceDetailScreen("no-such-seva") }
        rule.waitForText("An error occurred: Service not found")
        rule.onNodeWithText("Retry").performClick()
        rule.waitForText("An error occurred: Service not found")
    }

    @Test fun failedCategoryLoadShowsItsMessage() {
        TestApi.unreachable()
        show { CategoryListScreen() }
        rule.waitForText("Network exception", substring = true)
    }
}
