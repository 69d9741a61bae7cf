package com.jalvolia.android.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A field that lists items by itemLabel and narrows the list to the labels containing what is
 * typed. A new selected value (null included) resets the text to its label.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> SearchableDropdown(
    label: String,
    items: List<T>,
    selected: T?,
    onSelected: (T) -> Unit,
    itemLabel: (T) -> String,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
) {
    var expanded by remember { mutableStateOf(false) }
    var query by remember(selected) { mutableStateOf(selected?.let(itemLabel) ?: "") }
    // The chosen item's own label lists everything again; other text narrows the list.
    val matches = if (selected != null && query == itemLabel(selected)) items
        else items.filter { itemLabel(it).contains(query.trim(), ignoreCase = true) }
    ExposedDropdownMenuBox(
        expanded = expanded && isEnabled,
        onExpandedChange = { expanded = it },
    ) {
        DarkBgTextField(
            value = query,
            onValueChange = {
                query = it
                expanded = true
            },
            label = label,
            modifier = Modifier
                .menuAnchor(MenuAnchorType.PrimaryEditable, isEnabled)
                .fillMaxWidth(),
            isError = isError,
            errorMessage = errorMessage,
            enabled = isEnabled,
            trailingIcon = {
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                }
            },
        )
        ExposedDropdownMenu(
            expanded = expanded && isEnabled && matches.isNotEmpty(),
            onDismissRequest = { expanded = false },
        ) {
            matches.forEach { item ->
                DropdownMenuItem(
                    text = { Text(itemLabel(item)) },
                    onClick = {
                        query = itemLabel(item)
                        expanded = false
                        onSelected(item)
                    },
                )
            }
        }
    }
}
