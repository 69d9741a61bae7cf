package com.jalvolia.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    init { TestApi.start() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val loginLink = "Don't have an account? Register"

    private fun tap(text: String) = rule.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    private fun type(label: String, value: String) = rule.onNodeWithText(label).performTextInput(value)

    private fun fieldText(label: String) = rule.onNodeWithText(label).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /** Opens a dropdown once it is enabled and picks an entry of its list. */
    private fun pick(label: String, item: String) {
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(label) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(label).performScrollTo().performClick()
        rule.onNode(hasText(item) and hasAnyAncestor(isPopup())).performClick()
    }

    @Before fun openRegistration() {
        rule.waitForText(loginLink)
        tap(loginLink)
        rule.waitForText("Create New Account")
    }

    private fun fillForm(email: String) {
        type("Full Name", "Ravi Kumar")
        type("Email", email)
        type("Mobile Number", "9123456780")
        // The first of this month is never in the future, so the picker always offers it.
        val today = LocalDate.now()
        rule.onNodeWithContentDescription("Select Date").performScrollTo().performClick()
        // The dialog is taller than the test screen, so the day is tapped through its click action.
        rule.onNode(hasText(" 1, ${today.year}", substring = true) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("OK").performClick()
        assertEquals("01-%02d-%d".format(today.monthValue, today.year), fieldText("Date of Birth"))
        pick("Gender", "Male")
        pick("Country", "India")
        pick("State", "Maharashtra")
        pick("City", "Pune")
        type("Password", "om-namah-2026")
        type("Confirm Password", "om-namah-2026")
    }

    @Test fun newUserRegistersAndEndsOnTheLoginScreen() {
        fillForm("ravi@example.com")
        tap("Register")
        rule.waitForToast("Registration successful! Please check your email for verification code")
        rule.waitForText(loginLink)
    }

    @Test fun eachInvalidFieldShowsItsMessage() {
        tap("Register")
        rule.waitForToast("Please fix the errors in the form")
        for (message in listOf("Name is required", "Email is required", "Mobile number is required", "Date of birth is required",
                "Gender is required", "Country is required", "State is required", "City is required", "Password is required",
                "Please confirm your password")) {
            rule.onNodeWithText(message).assertExists()
        }
        type("Email", "ravi.example.com")
        type("Mobile Number", "98765")
        type("Password", "short")
        type("Confirm Password", "shorter")
        tap("Register")
        for (message in listOf("Please enter a valid email address", "Please enter a valid mobile number",
                "Password must be at least 8 characters", "Passwords do not match")) {
            rule.onNodeWithText(message).assertExists()
        }
    }

    @Test fun takenEmailShowsTheServersMessage() {
        fillForm("asha@example.com")
        tap("Register")
        rule.waitForToast("The email has already been taken.")
        rule.onNodeWithText("Create New Account").assertExists()
    }

    @Test fun changingTheCountryClearsStateAndItsList() {
        pick("Country", "India")
        pick("State", "Maharashtra")
        pick("Country", "Nepal")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("State") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        assertEquals("", fieldText("State"))
        rule.onNodeWithText("State").performScrollTo().performClick()
        rule.onNode(hasText("Bagmati") and hasAnyAncestor(isPopup())).assertExists()
        rule.onNode(hasText("Maharashtra") and hasAnyAncestor(isPopup())).assertDoesNotExist()
    }

    @Test fun aStateNamedWithAnAmpersandLoadsItsCities() {
        pick("Country", "India")
        pick("State", "Jammu & Kashmir")
        pick("City", "Srinagar")
        assertEquals("Srinagar", fieldText("City"))
    }
}
