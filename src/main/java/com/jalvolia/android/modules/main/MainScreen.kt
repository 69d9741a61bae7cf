/*
 * Builds the main screen: a Scaffold whose bottom bar lists the tabs and whose body shows the
 * content for the selected tab. MainScreen owns the selected-tab state and passes it to
 * FooterTabBar together with a callback, so a tap in the bar writes the state and the body
 * recomposes to match. The Seva tab receives the NavController, and the Profile tab layers a
 * logout button over a placeholder. A preview renders the screen in the app theme with no
 * controller.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.jalvolia.android.ui.theme.DGSAASAppTheme
import com.jalvolia.android.utils.AuthManager

@Composable
fun MainScreen(controller: NavController? = null) {
    // remember keeps the selection only across recompositions, not across configuration changes,
    // so a rotation returns to Home.
    var selectedTab by remember { mutableStateOf<TabItem>(TabItem.Home) }
    // The context is read here during composition because the button's onClick lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    Scaffold(
        bottomBar = {
            FooterTabBar(
                selectedTab = selectedTab,
                onTabSelected = { selectedTab = it }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // Each branch replaces the whole body content, so switching tabs disposes the previous
            // tab's composables and their remembered state.
            when (selectedTab) {
                is TabItem.Home -> ComingSoonScreen("Home")
                is TabItem.Donations -> ComingSoonScreen("Donations")
                is TabItem.Events -> ComingSoonScreen("Events")
                is TabItem.Seva -> CategoryListScreen(controller)
                is TabItem.Profile -> {
                    // Placeholder profile screen with a logout button
                    ComingSoonScreen("Profile")
                    // This Box is the second child of the outer Box, so it is drawn on top of the
                    // placeholder, and BottomCenter pins the button to the bottom of the body
                    // area.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Auth is cleared before navigating. When controller is null, as in the
                        // preview, the auth is still cleared but no navigation happens.
                        Button(
                            onClick = {
                                AuthManager.clearAuth(context)
                                controller?.navigate("login") {
                                    // popUpTo with inclusive removes back-stack entries up to and
                                    // including the given destination before login is pushed, so
                                    // Back from login does not lead back to this screen.
                                    popUpTo(0) { inclusive = true }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth(0.8f)
                                .padding(bottom = 80.dp),
                            shape = RoundedCornerShape(10.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFFE74C3C)
                            )
                        ) {
                            Text(
                                text = "Logout",
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun FooterTabBar(
    selectedTab: TabItem,
    onTabSelected: (TabItem) -> Unit
) {
    // The order of this list sets the left-to-right order of the tabs in the bar.
    val tabItems = TabItem.getTabItems()
    // The gradient spans a fixed 0 to 400 pixels rather than the chip's width. With the default
    // clamp tiling, pixels past 400 keep the last colour.
    val halmanRedBar = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFFF4C241),
            Color(0xFFF6DB52),
            Color(0xFFFFC939),
            Color(0xFFE4A42B)
        ),
        startX = 0f,
        endX = 400f
    )
    // The modifiers apply in order. The navigation-bar inset padding therefore falls inside the
    // fixed 64dp height and shrinks the space left for the tabs, while the background also fills
    // the inset area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(Color(0xFF190659))
            .windowInsetsPadding(WindowInsets.navigationBars),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tabs are matched with ==. The selected tab is drawn as a wider chip with a label, and
        // every other tab is an icon only. In the chip, clickable comes after padding, so only the
        // area inside the padding takes taps.
        tabItems.forEach { tab ->
            if (tab == selectedTab) {
                // Active tab with gradient background
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(halmanRedBar)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .clickable { onTabSelected(tab) },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The selected chip uses activeIcon, while the inactive tabs use icon.
                        Image(
                            painter = painterResource(id = tab.activeIcon),
                            contentDescription = tab.title,
                            modifier = Modifier.size(24.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = tab.title,
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            } else {
                // Inactive tab
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clickable { onTabSelected(tab) },
                    contentAlignment = Alignment.Center
                ) {
                    // The 48dp Box sets the touch area, and the image stays at 24dp. The title is
                    // still used as the content description, so screen readers announce the tab.
                    Image(
                        painter = painterResource(id = tab.icon),
                        contentDescription = tab.title,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun MainScreenPreview() {
    // No controller is passed here, so in the preview the Seva tab gets null and the logout button
    // does not navigate.
    DGSAASAppTheme {
        MainScreen()
    }
}
