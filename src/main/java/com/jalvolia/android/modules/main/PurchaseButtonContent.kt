/*
 * Puts the label for a purchase button's row, Donate Now or Book Now, in bold 16 sp.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalvolia.android.data.ServiceDetail

/**
 * The RowScope receiver means it can be called only inside a Row scope, such as a Button's content
 * lambda.
 */
@Composable
fun RowScope.PurchaseButtonContent(serviceDetail: ServiceDetail?) {
    // Only an explicit isDonation of true shows "Donate Now"; a null detail or a null or false
    // flag shows "Book Now".
    Text(
        text       = if (serviceDetail?.isDonation == true) "Donate Now" else "Book Now",
        fontSize   = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}
