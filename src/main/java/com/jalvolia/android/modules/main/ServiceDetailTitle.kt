package com.jalvolia.android.modules.main

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalvolia.android.data.ServiceDetail

// ── Top bar content ──────────────────────────────────────────────────────────

@Composable
fun ServiceDetailTitle(serviceDetail: ServiceDetail?) {
    // Until the detail arrives, null shows "Service Details".
    Text(
        text = serviceDetail?.name ?: "Service Details",
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}
