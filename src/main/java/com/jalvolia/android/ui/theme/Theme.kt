package com.jalvolia.android.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

fun getTempleAppColorScheme(): ColorScheme = templeAppColorScheme

@Composable
fun DGSAASAppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = templeAppColorScheme, content = content)
}
