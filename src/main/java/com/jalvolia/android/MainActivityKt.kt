@file:JvmName("MainActivityKt")

package com.jalvolia.android

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.android.ui.theme.DGSAASAppTheme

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
