/*
 * Draws a 24 dp back arrow whose tap pops the given controller's back stack.
 */
package com.jalvolia.android.modules.main

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.jalvolia.android.R

@Composable
fun BackNavigationIcon(navController: NavController?) {
    // A null controller still draws the button but makes taps do nothing; popBackStack returns
    // false, which is ignored, when nothing can be popped.
    IconButton(onClick = { navController?.popBackStack() }) {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back",
            modifier = Modifier.size(24.dp),
        )
    }
}
