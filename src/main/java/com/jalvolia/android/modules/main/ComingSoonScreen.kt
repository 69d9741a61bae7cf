/*
 * Fills its space with a centred title and a grey Coming Soon line. It takes no data beyond the
 * title text and reads only the theme's secondary colour.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.android.ui.theme.templeAppColorScheme

/**
 * Placeholder for a tab whose screen is not built yet.
 */
@Composable
fun ComingSoonScreen(title: String) {
    // Centring both ways inside fillMaxSize places the two texts as one block in the middle of the
    // screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = templeAppColorScheme.secondary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // Sets an 8 dp gap between the title and the notice.
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = "Coming Soon", color = Color.Gray, fontSize = 16.sp)
    }
}
