/*
 * Fetches one service by its slug and shows it as a scrolling detail screen under a white top bar
 * with a back icon. A LaunchedEffect keyed on the slug sends the request through a remembered
 * NetworkLayer, and its callback writes three pieces of Compose state: isLoading, error and
 * serviceDetail. The body reads those three and shows exactly one of four views: a spinner, an
 * error with a Retry button, a "No data available" message, or the full content. The content is
 * built from banner, badge, name and price, HTML description, dates, duration, label/value rows
 * drawn by DetailItem, timing cards and a purchase button. A private capitalize helper formats the
 * frequency value.
 */
package com.jalvolia.android.modules.main

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.jalvolia.android.NetworkLayer
import com.jalvolia.android.NetworkResult
import com.jalvolia.android.data.ServiceDetail
import com.jalvolia.android.data.ServiceDetailResponse
import com.jalvolia.android.ui.theme.templeAppColorScheme
import com.jalvolia.android.utils.Common
import com.ireward.htmlcompose.HtmlText
import java.time.format.DateTimeFormatter
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ServiceDetailScreen(serviceSlug: String, controller: NavController? = null) {
    // Starts true so the first frame shows the spinner before any answer has arrived.
    var isLoading by remember { mutableStateOf(true) }
    // Holds the text shown in the error view; null means the last request did not fail.
    var error by remember { mutableStateOf<String?>(null) }
    // Keeps the last successfully loaded service; later loads and failures do not clear it, so
    // which view shows depends on the order of checks in the when below.
    var serviceDetail by remember { mutableStateOf<ServiceDetail?>(null) }
    // remember keeps one NetworkLayer across recompositions, so the retry click reuses the same
    // object as the initial load.
    val networkLayer = remember { NetworkLayer() }
    // Always reads the newest slug passed in, while the effect's lambda keeps the slug it was
    // launched with; comparing the two tells an old answer from a current one.
    val currentSlug by rememberUpdatedState(serviceSlug)

    // Load service detail
    LaunchedEffect(serviceSlug) {
        // Both are reset before the request so the spinner replaces any earlier error or content
        // while this slug loads.
        isLoading = true
        error = null
        networkLayer.get(
            "/services/$serviceSlug",
            ServiceDetailResponse::class.java
        ) { result ->
            // An answer for a slug that is no longer shown is dropped.
            if (serviceSlug != currentSlug) return@get
            // Cleared before branching, so every kind of result (success, error or exception) ends
            // the spinner.
            isLoading = false
            when(result) {
                is NetworkResult.Success -> {
                    // The response wraps the service in its own data field, hence the double data;
                    // error stays null from the reset above.
                    serviceDetail = result.data.data
                }
                is NetworkResult.Error -> {
                    // errorResponse may be null, and then the text reads "An error occurred:
                    // Unknown error".
                    error = "An error occurred: ${result.errorResponse?.message ?: "Unknown error"}"
                }
                is NetworkResult.Exception -> {
                    // A thrown exception with no message likewise ends in "Unknown error".
                    error = "Network exception: ${result.e.message ?: "Unknown error"}"
                }
            }
        }
    }

    // The title and back icon are built by ServiceDetailTitle and BackNavigationIcon; the title
    // gets serviceDetail even while it is null during the first load.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ServiceDetailTitle(serviceDetail) },
                navigationIcon = { BackNavigationIcon(controller) },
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
            contentAlignment = Alignment.TopStart
        ) {
            // The order of the checks matters: a load in progress wins over everything, and a
            // failure wins over old data, so a stale serviceDetail is never shown beside an error.
            when {
                isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = templeAppColorScheme.primary
                    )
                }
                // Reached only after a finished load that set error, since isLoading is checked
                // first.
                error != null -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // error is non-null in this branch, but a delegated state var cannot be
                        // smart-cast, so the !! is needed.
                        Text(
                            text = error!!,
                            color = Color.Red,
                            fontSize = 16.sp
                        )
                        // Gap between the message and the Retry button.
                        Spacer(modifier = Modifier.height(16.dp))
                        
                        // Retry button
                        Button(
                            onClick = {
                                // Reset the state and retry
                                isLoading = true
                                error = null
                                
                                networkLayer.get(
                                    "/services/$serviceSlug",
                                    ServiceDetailResponse::class.java
                                ) { result ->
                                    isLoading = false
                                    // The same handling as in the effect: isLoading goes false
                                    // first, then success stores the service and failures set the
                                    // error text with the same "Unknown error" fallback.
                                    when(result) {
                                        is NetworkResult.Success -> {
                                            serviceDetail = result.data.data
                                        }
                                        is NetworkResult.Error -> {
                                            error = "An error occurred: ${result.errorResponse?.message ?: "Unknown error"}"
                                        }
                                        is NetworkResult.Exception -> {
                                            error = "Network exception: ${result.e.message ?: "Unknown error"}"
                                        }
                                    }
                                }
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = templeAppColorScheme.primary
                            )
                        ) {
                            // Setting isLoading to true on click swaps this whole error view for
                            // the spinner until the callback runs.
                            Text("Retry")
                        }
                    }
                }
                // Reached when loading finished without an error but no service is held.
                serviceDetail == null -> {
                    Text(
                        text = "No data available",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(16.dp),
                        color = Color.Gray,
                        fontSize = 16.sp
                    )
                }
                else -> {
                    // Non-null here because the branch above handled null; the !! is needed for
                    // the same smart-cast reason as error.
                    val detail = serviceDetail!!
                    // Main content
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Banner image
                        detail.bannerImage?.let { imageUrl ->
                            val imageRequest = ImageRequest.Builder(LocalContext.current)
                                .data(Common.processImageUrl(imageUrl))
                                .crossfade(true)
                                .build()

                            // Logs the same processed URL that the request loads, under the tag
                            // ImageURL.
                            Log.d("ImageURL", "Loading service detail banner: ${Common.processImageUrl(imageUrl)}")

                            // The banner fills the width and is cropped to fit; with no banner URL
                            // nothing is drawn and the padded column starts at the top.
                            AsyncImage(
                                model = imageRequest,
                                contentDescription = detail.name,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                        }

                        // Content below the image with padding
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Featured badge if applicable
                            if (detail.isFeatured) {
                                // Modifier order sets the look: the bottom padding comes before
                                // clip and background, so the 12dp gap stays outside the coloured
                                // box, while the padding after background sets the space between
                                // the box edge and the text.
                                Box(
                                    modifier = Modifier
                                        .padding(bottom = 12.dp)
                                        .clip(RoundedCornerShape(4.dp))
                                        .background(templeAppColorScheme.primary)
                                        .padding(horizontal = 12.dp, vertical = 6.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Text(
                                        text = "Featured",
                                        color = Color.White,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }

                            // Service name and price
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives the name all width the price does not need, so
                                // a long name wraps instead of pushing the price off the row; a
                                // null name shows as empty text.
                                Text(
                                    text = detail.name ?: "",
                                    modifier = Modifier.weight(1f),
                                    color = Color.Black,
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold
                                )

                                // With no minimum price the name alone takes the row; the value is
                                // printed after the rupee sign as its string form.
                                detail.minPrice?.let { price ->
                                    Text(
                                        text = "₹$price",
                                        color = templeAppColorScheme.primary,
                                        fontSize = 22.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }
                            }

                            // Vertical padding on the divider puts 16dp of space above and below
                            // the line.
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                color = Color.LightGray
                            )

                            // Description
                            detail.description?.let { description ->
                                Text(
                                    text = "Description",
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )

                                Spacer(modifier = Modifier.height(8.dp))

                                // The description is rendered as HTML markup, not as plain text.
                                HtmlText(
                                    text = description,
                                    style = TextStyle(
                                        color = Color.DarkGray,
                                        fontSize = 16.sp,
                                        lineHeight = 24.sp
                                    )
                                )

                                // Space before the "Service Details" heading, added only when a
                                // description was shown.
                                Spacer(modifier = Modifier.height(16.dp))
                            }

                            // Service details

                            Text(
                                text = "Service Details",
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold
                            )

                            // The heading is always shown, even when none of the rows below it
                            // have values.
                            Spacer(modifier = Modifier.height(12.dp))

                            // Availability dates with icon
                            detail.startsAt?.let { startDate ->
                                val endDate = detail.endsAt

                                // Format dates in a user-friendly way
                                val dateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
                                
                                // If parsing fails, the raw first ten characters (or the whole of a
                                // shorter string) are shown instead of the formatted date.
                                val formattedStartDate = try {
                                    // Only the first ten characters, the yyyy-MM-dd part of an ISO
                                    // timestamp, are parsed. A 20-character timestamp is cut to
                                    // 10. A 7-character string makes substring throw, and the
                                    // catch shows those 7 characters as they are.
                                    val dateStart = java.time.LocalDate.parse(startDate.substring(0, 10))
                                    // The pattern prints day, short month name and four-digit
                                    // year; the month name comes from the device's default locale.
                                    dateStart.format(dateTimeFormatter)
                                } catch (e: Exception) {
                                    startDate.take(10) // Fallback to the raw date if parsing fails
                                }
                                
                                // The end date is optional and goes through the same cut, parse
                                // and fallback steps as the start date.
                                val formattedEndDate = if (endDate != null) {
                                    try {
                                        val dateEnd = java.time.LocalDate.parse(endDate.substring(0, 10))
                                        dateEnd.format(dateTimeFormatter)
                                    } catch (e: Exception) {
                                        endDate.take(10) // Fallback to the raw date if parsing fails
                                    }
                                } else null
                                
                                // With no end date the text is just "Available from" plus the
                                // start; the whole row is skipped when there is no start date,
                                // even if an end date exists.
                                val dateDisplay = if (formattedEndDate != null) {
                                    "Available from $formattedStartDate to $formattedEndDate"
                                } else {
                                    "Available from $formattedStartDate"
                                }
                                
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The date row and the duration row below share the same
                                    // layout: a 20dp tinted icon, an 8dp gap and grey text.
                                    Icon(
                                        imageVector = Icons.Default.DateRange,
                                        contentDescription = "Date Range",
                                        modifier = Modifier.size(20.dp),
                                        tint = templeAppColorScheme.primary
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = dateDisplay,
                                        color = Color.DarkGray,
                                        fontSize = 14.sp
                                    )
                                }
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            // Shown only when a duration exists; a value of 45 reads "Duration: 45
                            // minutes".
                            detail.performanceDurationMins?.let { duration ->
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.DateRange,
                                        contentDescription = "Duration",
                                        modifier = Modifier.size(20.dp),
                                        tint = templeAppColorScheme.primary
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = "Duration: $duration minutes",
                                        color = Color.DarkGray,
                                        fontSize = 14.sp
                                    )
                                }
                                Spacer(modifier = Modifier.height(12.dp))
                            }

                            // Nullable values become "", which DetailItem hides, so a missing
                            // frequency or limit drops its row. The frequency has its first letter
                            // title-cased, so weekly shows as Weekly.
                            DetailItem("Frequency", detail.frequency?.capitalize() ?: "")
                            DetailItem("Max Attendees", detail.maxAttendees?.toString() ?: "")
                            DetailItem("Max Count Per Booking", detail.maxCountPerBooking?.toString() ?: "")
                            // The three flags are always turned into Yes or No, so these rows
                            // always appear.
                            DetailItem("Fast Track", if (detail.isFastTrack) "Yes" else "No")
                            DetailItem("Online Only", if (detail.isOnlineOnly) "Yes" else "No")
                            DetailItem("Quota Based", if (detail.isQuotaBased) "Yes" else "No")
                            
                            // Only show quota details if it's quota based
                            detail.isQuotaBased?.let { isQuota ->
                            if (isQuota) {
                                // Reached only when isQuotaBased is true; a missing quota still
                                // becomes "" and its row is hidden.
                                DetailItem("Online Quota", detail.onlineQuota?.toString() ?: "")
                                DetailItem("Offline Quota", detail.offlineQuota?.toString() ?: "")
                                }
                            }

                            // Timings section
                            val timings = detail.timings
                            // Copying the property into a local val lets this null check
                            // smart-cast it for the forEach below; the divider, heading and cards
                            // are skipped when the list is null or empty.
                            if (!timings.isNullOrEmpty()) {
                                Divider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 16.dp),
                                    color = Color.LightGray
                                )

                                Text(
                                    text = "Available Timings",
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )

                                Spacer(modifier = Modifier.height(12.dp))

                                // One light grey rounded card per timing, in list order, with 4dp
                                // above and below each card; the card body comes from
                                // ServiceTimingContent.
                                timings.forEach { timing ->
                                    Card(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 4.dp),
                                        shape = RoundedCornerShape(8.dp),
                                        colors = CardDefaults.cardColors(
                                            containerColor = Color(0xFFF5F5F5)
                                        )
                                    ) {
                                        ServiceTimingContent(timing)
                                    }
                                }
                            }

                            // Purchase button if purchasable
                            if (detail.purchasable) {
                                Spacer(modifier = Modifier.height(24.dp))

                                Button(
                                    onClick = { },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(54.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(
                                        containerColor = templeAppColorScheme.primary
                                    )
                                ) {
                                    // The label is drawn by PurchaseButtonContent, which is given
                                    // the state value; it is non-null in this branch.
                                    PurchaseButtonContent(serviceDetail)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one "title: value" row in bold-ish black plus grey text, or nothing at all.
 */
@Composable
fun DetailItem(title: String, value: String) {
    // isNotBlank also hides values that are only whitespace, and callers pass "" for null, so
    // absent data never leaves an empty label.
    if (value.isNotBlank()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "$title: ",
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = value,
                color = Color.DarkGray,
                fontSize = 14.sp
            )
        }
    }
}

// Helper function to capitalize the first letter of the string
private fun String.capitalize(): String {
    // Only the first character changes, and only if it is lower case: "daily" becomes "Daily",
    // "Daily" and "2x" stay as they are, and an empty string comes back empty. Title case follows
    // the default locale, so, for example, a Turkish locale turns a leading i into İ.
    return this.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}
