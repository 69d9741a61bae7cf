package com.jalvolia.android.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/** Saffron on the temple's deep blue; primary stays readable on white and on the dark pattern. */
val templeAppColorScheme: ColorScheme = lightColorScheme(
    primary = Color(0xFFFF9933),
    onPrimary = Color.Black,
    secondary = Color(0xFF190659),
    onSecondary = Color.White,
    tertiary = Color(0xFFF4C241),
    background = Color.White,
    surface = Color.White,
    error = Color(0xFFFF6B6B),
)
