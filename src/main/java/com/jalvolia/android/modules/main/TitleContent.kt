package com.jalvolia.android.modules.main

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalvolia.android.data.ServiceDetail

// ── Top bar content ──────────────────────────────────────────────────────────

@Composable
private fun TitleContent(serviceDetail: MutableState<ServiceDetail?>) {
    // Reading .value here ties this text to the state, so it updates when the detail arrives;
    // until then null shows "Service Details".
    val detail = serviceDetail.value
    Text(
        text = detail?.name ?: "Service Details",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}
