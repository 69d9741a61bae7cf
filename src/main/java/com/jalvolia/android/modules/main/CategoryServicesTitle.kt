/*
 * Shows the current category's name as a bold single-line title, cut with an ellipsis when too
 * long.
 */
package com.jalvolia.android.modules.main

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.jalvolia.android.data.CategoryServices

@Composable
fun CategoryServicesTitle(categoryServices: MutableState<CategoryServices?>) {
    // Reading the state here recomposes the title on change; a null anywhere in the chain shows
    // the fixed label.
    Text(
        text = categoryServices.value?.category?.name ?: "Category Services",
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
