/*
 * Draws a back-arrow icon button that pops the navigation back stack when tapped.
 */
package com.jalvolia.android.modules.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

@Composable
fun CategoryServicesBackButton(navController: NavController?) {
    // The click lambda is remembered per controller, so recompositions reuse it; with a null
    // controller a tap does nothing.
    val onBackClick: () -> Unit = remember(navController) {
        { navController?.popBackStack() }
    }
    IconButton(onClick = onBackClick) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}
