/*
 * Loads all categories when the tab appears and shows a spinner, an error text or a scrolling list
 * of cards. The request's callback writes three remembered values (isLoading, error and
 * categories), and the when block reads them to pick one of the three views. Tapping a card builds
 * the category_services route from that category's slug. With no controller, the tap does nothing.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.jalvolia.android.NetworkLayer
import com.jalvolia.android.NetworkResult
import com.jalvolia.android.data.Category
import com.jalvolia.android.data.CategoryResponse
import com.jalvolia.android.ui.theme.templeAppColorScheme
import com.jalvolia.android.utils.Common

/**
 * The Seva tab: every category; a tap opens the category's services.
 */
@Composable
fun CategoryListScreen(controller: NavController? = null) {
    // This starts as true so the spinner shows before the reply; the callback sets it to false on
    // every outcome.
    var isLoading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var categories by remember { mutableStateOf<List<Category>>(emptyList()) }
    val networkLayer = remember { NetworkLayer() }

    // The effect is keyed on Unit, so the request runs once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        networkLayer.get("/categories", CategoryResponse::class.java) { result ->
            isLoading = false
            // Error texts are prefixed by their kind and use Unknown error when no message is
            // given. A successful but empty reply shows an empty list, not a message.
            when (result) {
                is NetworkResult.Success -> categories = result.data.data
                is NetworkResult.Error -> error = "An error occurred: ${result.errorResponse?.message ?: "Unknown error"}"
                is NetworkResult.Exception -> error = "Network exception: ${result.e.message ?: "Unknown error"}"
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The order matters: isLoading is checked first, then error, so the list shows only after
        // a successful load.
        when {
            isLoading -> CircularProgressIndicator(color = templeAppColorScheme.primary)
            // The !! cannot fail, because this branch runs only when error is not null; a
            // delegated var is not smart-cast, so the check alone does not narrow the type.
            error != null -> Text(text = error!!, color = Color.Red, fontSize = 16.sp, modifier = Modifier.padding(16.dp))
            else -> LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
                // The id key ties each row to its category. Ids must be unique, because LazyColumn
                // rejects duplicate keys.
                items(categories, key = { it.id }) { category ->
                    CategoryCard(category) { controller?.navigate("category_services/${category.slug}") }
                }
            }
        }
    }
}

@Composable
private fun CategoryCard(category: Category, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Without a banner URL, the card shows only the text column. When there is one, the URL
        // goes through Common.processImageUrl before Coil loads it.
        category.bannerImage?.let { imageUrl ->
            AsyncImage(
                model = Common.processImageUrl(imageUrl),
                contentDescription = category.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp),
                contentScale = ContentScale.Crop
            )
        }
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = category.name, color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // A null description draws nothing, so the card holds just the name.
            category.description?.let { Text(text = it, color = Color.DarkGray, fontSize = 14.sp) }
        }
    }
}
