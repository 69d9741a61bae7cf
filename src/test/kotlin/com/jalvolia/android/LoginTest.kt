package com.jalvolia.android

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.jalvolia.android.utils.AuthManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    init { TestApi.start() }

    @get:Rule val rule = createEmptyComposeRule()
    @get:Rule val launches = Launches()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val loginLink = "Don't have an account? Register"

    private fun logIn(email: String, password: String) {
        launches.launch()
        rule.waitForText(loginLink)
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
        rule.onNode(hasText("Login") and hasClickAction()).performScrollTo().performClick()
    }

    @Test fun registeredUserLogsInAndSeesTheMainScreen() {
        logIn("asha@example.com", "darshan123")
        rule.waitForText("Coming Soon")
        assertNotNull(AuthManager.getToken(context))
    }

    @Test fun wrongPasswordShowsTheServersMessageAndStays() {
        logIn("asha@example.com", "not-her-password")
        rule.waitForToast("Invalid email or password")
        rule.onNodeWithText(loginLink).assertExists()
        assertNull(AuthManager.getToken(context))
    }

    @Test fun formIsCheckedBeforeAnythingIsSent() {
        logIn("", "")
        rule.onNodeWithText("Email is required").assertExists()
        rule.onNodeWithText("Password is required").assertExists()
        rule.onNodeWithText("Email").performTextInput("asha.example.com")
        rule.onNode(hasText("Login") and hasClickAction()).performScrollTo().performClick()
        rule.onNodeWithText("Please enter a valid email address").assertExists()
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test fun savedTokenOpensMainAndLogoutReturnsToLogin() {
        AuthManager.saveAuth(context, "token-1", null)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText("Coming Soon")
            rule.onNodeWithContentDescription("Profile").performClick()
            rule.onNodeWithText("Logout").performClick()
            rule.waitForText(loginLink)
            assertNull(AuthManager.getToken(context))
            // Nothing is left under login: Back leaves the app.
            scenario.onActivity {
                it.onBackPressedDispatcher.onBackPressed()
                assertTrue(it.isFinishing)
            }
        }
        launches.launch()
        rule.waitForText(loginLink)
    }
}
