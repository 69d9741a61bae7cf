/*
 * Defines a closed set of tabs, each carrying a title and two drawable resource ids, one for the
 * inactive state and one for the active state.
 */
package com.jalvolia.android.modules.main

import com.jalvolia.android.R

sealed class TabItem(val title: String, val icon: Int, val activeIcon: Int) {
    object Home : TabItem("Home", R.drawable.ic_home, R.drawable.ic_home_active)
    object Donations : TabItem("Donations", R.drawable.ic_donation, R.drawable.ic_donation_active)
    object Events : TabItem("Events", R.drawable.ic_event, R.drawable.ic_event_active)
    object Seva : TabItem("Seva", R.drawable.ic_seva, R.drawable.ic_seva_active)
    object Profile : TabItem("Profile", R.drawable.ic_profile, R.drawable.ic_profile_active)
    
    companion object {
        /**
         * Returns all five tabs in a fixed order, Home first and Profile last; a new subclass must
         * also be added here to be listed.
         */
        fun getTabItems(): List<TabItem> = listOf(Home, Donations, Events, Seva, Profile)
    }
}
