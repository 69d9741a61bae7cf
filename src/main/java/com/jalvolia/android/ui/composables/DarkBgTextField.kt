/*
 * Wraps OutlinedTextField for dark backgrounds. It is always single-line, with white text and
 * light translucent borders and labels; the theme's primary colour shows on focus and its error
 * colour on error. The caller owns the text, so typing appears only when onValueChange stores the
 * new value and passes it back as value. An error line is drawn in a Column below the field, and
 * the modifier applies to that Column rather than to the field.
 */
package com.jalvolia.android.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.android.ui.theme.templeAppColorScheme

/**
 * An outlined field with light text for the dark background pattern; errorMessage shows under it
 * while isError.
 */
@Composable
fun DarkBgTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    errorMessage: String? = null,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Putting the field and its message in a Column means a shown error adds height and pushes
    // later content down.
    Column(modifier = modifier) {
        // The field fills the Column's width, so its size comes from the caller's modifier. The
        // disabled colours fade white to 50, 30 and 40 percent for text, border and label.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = readOnly,
            isError = isError,
            singleLine = true,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                disabledTextColor = Color.White.copy(alpha = 0.5f),
                focusedBorderColor = templeAppColorScheme.primary,
                unfocusedBorderColor = Color.White.copy(alpha = 0.7f),
                disabledBorderColor = Color.White.copy(alpha = 0.3f),
                focusedLabelColor = templeAppColorScheme.primary,
                unfocusedLabelColor = Color.White.copy(alpha = 0.8f),
                disabledLabelColor = Color.White.copy(alpha = 0.4f),
                cursorColor = Color.White,
                errorTextColor = Color.White,
                errorBorderColor = templeAppColorScheme.error,
                errorLabelColor = templeAppColorScheme.error,
            ),
        )
        // Both conditions are needed: isError alone only recolours the border and label, and a
        // message without isError stays hidden. LoginScreen passes null when its error text is
        // empty.
        if (isError && errorMessage != null) {
            // The message is indented 16 dp to line up with the field's inner text, in the theme's
            // error colour at 12 sp.
            Text(
                text = errorMessage,
                color = templeAppColorScheme.error,
                fontSize = 12.sp,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
            )
        }
    }
}
