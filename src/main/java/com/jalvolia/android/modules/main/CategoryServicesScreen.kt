/*
 * Fetches one category's services by slug and shows them in a two-column grid, under a top bar
 * with a title and a back button. The loaded CategoryServices is held in a MutableState that is
 * passed whole to CategoryServicesTitle. The loading and error flags choose the body. The services
 * are sorted with FeaturedFirstComparator, and ServiceGridItem draws each grid cell from its index
 * into that sorted list.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jalvolia.android.NetworkLayer
import com.jalvolia.android.NetworkResult
import com.jalvolia.android.data.CategoryServices
import com.jalvolia.android.data.CategoryServicesResponse
import com.jalvolia.android.ui.theme.templeAppColorScheme

/**
 * One category's services in a two-column grid, featured services first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryServicesScreen(categorySlug: String, controller: NavController? = null) {
    // This is kept as a MutableState object, not a delegated var, because CategoryServicesTitle
    // takes the state object itself.
    val categoryServices = remember { mutableStateOf<CategoryServices?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    val networkLayer = remember { NetworkLayer() }

    // The effect is keyed on categorySlug, so a new slug sends a new request. isLoading and error
    // are not reset here; they keep their last values until that reply's callback runs.
    LaunchedEffect(categorySlug) {
        networkLayer.get("/categories/$categorySlug/services", CategoryServicesResponse::class.java) { result ->
            isLoading = false
            when (result) {
                is NetworkResult.Success -> categoryServices.value = result.data.data
                is NetworkResult.Error -> error = "An error occurred: ${result.errorResponse?.message ?: "Unknown error"}"
                is NetworkResult.Exception -> error = "Network exception: ${result.e.message ?: "Unknown error"}"
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { CategoryServicesTitle(categoryServices) },
                navigationIcon = { CategoryServicesBackButton(controller) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = templeAppColorScheme.primary,
                    navigationIconContentColor = templeAppColorScheme.primary
                )
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The list is sorted again only when the loaded value changes, not on every
            // recomposition. While nothing has loaded, or services is null, orEmpty gives an empty
            // list.
            val services = remember(categoryServices.value) {
                categoryServices.value?.services.orEmpty().sortedWith(FeaturedFirstComparator())
            }
            when {
                isLoading -> CircularProgressIndicator(color = templeAppColorScheme.primary)
                // The !! holds because this branch runs only when error is not null.
                error != null -> Text(text = error!!, color = Color.Red, fontSize = 16.sp, modifier = Modifier.padding(16.dp))
                else -> LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(10.dp)
                ) {
                    // This is the count-based items overload. ItemKeyAccessor gets the id lambda
                    // and the sorted list, and ItemContentTypeAccessor gets NoContentType, which
                    // returns null for every item. Ids should be unique, because the grid rejects
                    // duplicate keys.
                    items(
                        count = services.size,
                        key = ItemKeyAccessor({ it.id }, services),
                        contentType = ItemContentTypeAccessor(NoContentType, services)
                    ) { index ->
                        ServiceGridItem(index, services, controller)
                    }
                }
            }
        }
    }
}
