/*
 * Renders the service at the given index as a card whose tap opens its detail route.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.jalvolia.android.data.Service

@Composable
fun LazyGridItemScope.ServiceGridItem(index: Int, items: List<Service>, navController: NavController?) {
    val service = items[index]
    // Keyed on controller and service; the route embeds the slug, and a null controller makes taps
    // do nothing.
    val onServiceClick: () -> Unit = remember(navController, service) {
        { navController?.navigate("service_detail/${service.slug}") }
    }
    ServiceCard(
        service = service,
        onClick = onServiceClick
    )
}
