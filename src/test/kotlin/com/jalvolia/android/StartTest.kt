/*
 * Checks under Robolectric that a first launch of MainActivity shows the login screen with Email
 * and Password fields, and that AppContextHolder holds the activity's application.
 */
package com.jalvolia.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * This runs before the rule below is created and applied, so temple.api.url already names the
     * local server when MainActivity launches.
     */
    init { TestApi.start() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun newUserStartsOnTheLoginScreen() {
        assertSame(rule.activity.application, AppContextHolder.applicationContext)
        rule.waitForText("Don't have an account? Register")
        rule.onNodeWithText("Email").assertExists()
        rule.onNodeWithText("Password").assertExists()
    }
}
