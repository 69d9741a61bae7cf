/*
 * Draws one timing row: the start time as given on the left and a from–to range on the right.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.android.data.ServiceTiming
import java.time.LocalTime
import java.time.format.DateTimeFormatter

@Composable
fun ServiceTimingContent(timing: ServiceTiming) {
    // SpaceBetween pushes the two texts to opposite edges of the full-width row.
    Row(
        modifier              = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        // The left side always shows fromTime exactly as given, without the time formatting
        // applied on the right.
        Text(timing.fromTime, color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        // Each end falls back to its raw value when it can't be parsed as a time
        val from = try {
            // LocalTime.parse accepts only ISO times such as "18:05" or "18:05:30"; "18:05"
            // becomes "06:05 PM", with the AM/PM text taken from the default locale.
            LocalTime.parse(timing.fromTime).format(DateTimeFormatter.ofPattern("hh:mm a"))
        } catch (e: Exception) { timing.fromTime }
        // The end time follows the same rule as the start. The pattern hh keeps a leading zero and
        // shows midnight as 12, so 09:00 gives 09:00 AM and 00:30 gives 12:30 AM. Text such as "6
        // PM" fails to parse and is shown unchanged.
        val to = try {
            LocalTime.parse(timing.toTime).format(DateTimeFormatter.ofPattern("hh:mm a"))
        } catch (e: Exception) { timing.toTime }
        // Each end is handled separately, so one raw value can sit beside one formatted time.
        Text(text = "$from - $to", color = Color.DarkGray, fontSize = 14.sp)
    }
}
