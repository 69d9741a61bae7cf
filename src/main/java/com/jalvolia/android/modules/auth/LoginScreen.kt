/*
 * Runs the login form. The fields and their error texts live in remembered state, and loginUser
 * checks them locally before posting them to /login through a NetworkLayer kept for the screen's
 * lifetime. When the reply carries a token, the token and user go to AuthManager.saveAuth and then
 * onLoginSuccess is called; any other reply shows a toast. While a request is open, the button is
 * disabled and a spinner is drawn over the form.
 */
package com.jalvolia.android.modules.auth

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.android.NetworkLayer
import com.jalvolia.android.NetworkResult
import com.jalvolia.android.R
import com.jalvolia.android.data.LoginResponse
import com.jalvolia.android.ui.composables.DarkBgTextField
import com.jalvolia.android.ui.theme.getTempleAppColorScheme
import com.jalvolia.android.utils.AuthManager
import com.jalvolia.android.utils.Common

/**
 * Signs in with email and password; the token is saved by AuthManager before onLoginSuccess runs.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onRegisterClicked: () -> Unit
) {
    val context = LocalContext.current
    // remember keeps one NetworkLayer across recompositions instead of building a new one on each
    // pass.
    val layer = remember { NetworkLayer() }

    // This is true from the moment a request is sent until its callback runs. It disables the
    // Login button and shows the spinner, so a second tap cannot send a second request.
    var isSubmitting by remember { mutableStateOf(false) }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // An empty string means no error; the text fields receive null instead, through ifEmpty, which
    // hides the message line.
    var emailError by remember { mutableStateOf("") }
    var passwordError by remember { mutableStateOf("") }

    fun toast(message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    fun loginUser() {
        // Both fields are checked before returning, so an empty email and an empty password show
        // both messages at once. For example, "  " gives Email is required, while "abc" passes the
        // empty check and then goes to Common.isValidEmail.
        emailError = when {
            email.trim().isEmpty() -> "Email is required"
            !Common.isValidEmail(email) -> "Please enter a valid email address"
            else -> ""
        }
        // The password is checked only for being empty, and it is sent exactly as typed.
        passwordError = if (password.trim().isEmpty()) "Password is required" else ""
        if (emailError.isNotEmpty() || passwordError.isNotEmpty()) return

        // This is set before the call, so the button is disabled at once.
        isSubmitting = true
        val body = mapOf("email" to email, "password" to password)
        // The callback clears isSubmitting first, so every outcome (success, error or exception)
        // turns the button back on.
        layer.post("/login", body, LoginResponse::class.java) { result ->
            isSubmitting = false
            // An error uses the server's message when the error body has one, and an exception
            // uses its own message; each falls back to a fixed text when that message is null.
            when (result) {
                is NetworkResult.Success -> {
                    val token = result.data.token
                    // A response without a token carries only a message, and the user stays here.
                    if (token.isNullOrEmpty()) {
                        toast(result.data.message)
                    } else {
                        // Saving first means the login is already stored when onLoginSuccess
                        // navigates away.
                        AuthManager.saveAuth(context, token, result.data.user)
                        onLoginSuccess()
                    }
                }
                is NetworkResult.Error -> toast(result.errorResponse?.message ?: "Login failed. Please try again.")
                is NetworkResult.Exception -> toast(result.e.message ?: "Network error. Please check your connection.")
            }
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White), contentAlignment = Alignment.Center) {
        // The pattern is scaled to fill the height, keeping its aspect ratio, and the form is
        // drawn on top of it inside the Box.
        Image(painter = painterResource(R.drawable.blue_bg_pattern), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillHeight)
        // verticalScroll lets the form scroll when its content is taller than the space left, for
        // example with the keyboard open.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(R.drawable.dg_text_only_white),
                contentDescription = "Dagdusheth Ganapati Logo",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = "Login",
                style = TextStyle(
                    color = getTempleAppColorScheme().primary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(32.dp))

            // Typing only updates email. Error texts are worked out again only when Login is
            // pressed, so an old message stays until the next try.
            DarkBgTextField(
                value = email,
                onValueChange = { email = it },
                label = "Email",
                modifier = Modifier.fillMaxWidth(),
                isError = emailError.isNotEmpty(),
                errorMessage = emailError.ifEmpty { null },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )
            Spacer(modifier = Modifier.height(16.dp))

            // PasswordVisualTransformation masks only the shown text; password still holds the
            // real characters that get sent.
            DarkBgTextField(
                value = password,
                onValueChange = { password = it },
                label = "Password",
                modifier = Modifier.fillMaxWidth(),
                isError = passwordError.isNotEmpty(),
                errorMessage = passwordError.ifEmpty { null },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
            )
            Spacer(Modifier.height(24.dp))

            Button(
                enabled = !isSubmitting,
                onClick = { loginUser() },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = getTempleAppColorScheme().primary, contentColor = Color.Black),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text("Login")
            }

            Spacer(modifier = Modifier.height(16.dp))

            TextButton(onClick = { onRegisterClicked() }) {
                Text("Don't have an account? Register", color = getTempleAppColorScheme().primary)
            }
        }
    }
    // This is drawn after the Box, so the spinner lies over the form. It does not take touches;
    // the disabled button is what stops a repeat submit.
    if (isSubmitting) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = getTempleAppColorScheme().tertiary)
        }
    }
}
