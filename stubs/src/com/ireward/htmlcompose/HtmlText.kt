// Stand-in for the html-compose library's HtmlText, which no registry here serves: it hands the
// HTML on to Compose's own AnnotatedString.fromHtml.
package com.ireward.htmlcompose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

@Composable
fun HtmlText(text: String, style: TextStyle = TextStyle.Default) {
    Text(text = AnnotatedString.fromHtml(text), style = style)
}
