/*
 * Draws one clickable service card: a 100 dp banner area on the tertiary colour, then the name and
 * an optional price. The whole card is the tap target and passes taps to onClick. Image URLs go
 * through Common.processImageUrl before Coil loads them.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jalvolia.android.data.Service
import com.jalvolia.android.ui.theme.templeAppColorScheme
import com.jalvolia.android.utils.Common

/**
 * One service in the category grid: banner, name and, when there is one, the price.
 */
@Composable
fun ServiceCard(service: Service, onClick: () -> Unit) {
    // clickable comes after padding, so the 6 dp margin around the card does not respond to taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        // The box has a fixed 100 dp height and a tertiary background. Cards with no banner, or
        // whose image is still loading, therefore keep the same height and show a coloured block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .background(templeAppColorScheme.tertiary)
        ) {
            service.bannerImage?.let { imageUrl ->
                AsyncImage(
                    model = Common.processImageUrl(imageUrl),
                    contentDescription = service.name,
                    modifier = Modifier.fillMaxWidth().height(100.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        Column(modifier = Modifier.padding(10.dp)) {
            // The name is cut to two lines with an ellipsis, so long names do not stretch the
            // card's height.
            Text(
                text = service.name,
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // A null price draws nothing; otherwise the value's text form follows the rupee sign,
            // so 250 shows as ₹250.
            service.minPrice?.let { price ->
                Text(text = "₹$price", color = templeAppColorScheme.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
