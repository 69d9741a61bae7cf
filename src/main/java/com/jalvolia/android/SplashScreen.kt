/*
 * Decides what the app shows first: a logo screen for 1.5 seconds, then a navigation host whose
 * start route depends on whether AuthManager reports a saved login. AppNavigation owns the
 * NavController and maps the route names login, register, main, category_services/{slug} and
 * service_detail/{slug} to their screens. It passes the controller on, so screens can navigate by
 * themselves. The splash flag lives in remembered state, so the delay runs once each time
 * SplashScreen enters composition.
 */
package com.jalvolia.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalvolia.android.modules.auth.LoginScreen
import com.jalvolia.android.modules.auth.RegistrationScreen
import com.jalvolia.android.modules.main.CategoryServicesScreen
import com.jalvolia.android.modules.main.MainScreen
import com.jalvolia.android.modules.main.ServiceDetailScreen
import com.jalvolia.android.ui.theme.DGSAASAppTheme
import com.jalvolia.android.ui.theme.templeAppColorScheme
import com.jalvolia.android.utils.AuthManager
import kotlinx.coroutines.delay

/**
 * Shows the logo for a moment, then the app: main when a login token is saved, else login.
 */
@Composable
fun SplashScreen() {
    DGSAASAppTheme {
        // remember keeps the flag across recompositions, and LaunchedEffect(Unit) starts its
        // coroutine only when SplashScreen enters composition, so a recomposition does not restart
        // the delay.
        var showSplash by remember { mutableStateOf(true) }
        LaunchedEffect(Unit) {
            // The delay is 1500 ms; if SplashScreen leaves composition first, the coroutine is
            // cancelled and the flag is never cleared.
            delay(1500)
            showSplash = false
        }
        if (showSplash) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(templeAppColorScheme.secondary),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.app_logo_text),
                    contentDescription = "App logo",
                    modifier = Modifier.fillMaxWidth(0.7f)
                )
            }
        } else {
            // Nothing sets the flag back to true, so once the app shows, the logo does not return.
            AppNavigation()
        }
    }
}

@Composable
private fun AppNavigation() {
    val context = LocalContext.current
    val navController = rememberNavController()
    // remember works out the start route once, so a later login or logout does not change the
    // start destination; the navigate calls below move between screens instead.
    val start = remember { if (AuthManager.isLoggedIn(context)) "main" else "login" }
    NavHost(navController = navController, startDestination = start) {
        composable("login") {
            // Navigating to main with popUpTo login inclusive takes login off the back stack, so
            // Back from main does not return to the form.
            LoginScreen(
                onLoginSuccess = {
                    navController.navigate("main") { popUpTo("login") { inclusive = true } }
                },
                onRegisterClicked = { navController.navigate("register") }
            )
        }
        composable("register") {
            // Both callbacks pop back to the screen below, which is login when register was opened
            // from there.
            RegistrationScreen(
                onRegisterClicked = { navController.popBackStack() },
                onLoginClicked = { navController.popBackStack() }
            )
        }
        composable("main") { MainScreen(navController) }
        // The slug comes from the route argument; a missing argument becomes an empty string,
        // never null.
        composable("category_services/{slug}") { entry ->
            CategoryServicesScreen(entry.arguments?.getString("slug").orEmpty(), navController)
        }
        composable("service_detail/{slug}") { entry ->
            ServiceDetailScreen(entry.arguments?.getString("slug").orEmpty(), navController)
        }
    }
}

/**
 * Renders SplashScreen inside the app theme for the IDE preview only.
 */
@Preview(showBackground = true)
@Composable
fun SplashScreenPreview() {
    DGSAASAppTheme {
        SplashScreen()
    }
}
