/*
 * Renders the app's top bar inside an animated-visibility scope. It is a WearTopBar with a fixed
 * title, inset 10dp from the start and with search always inactive, holding a single settings icon
 * button. On click, the Context kept from construction builds an explicit Intent and starts
 * SettingsActivity.
 */
package com.torvovan.geiniyaolbox

import android.content.Context
import android.content.Intent

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torvovan.geiniyaolbox.ui.components.WearTopBar

class GeiniyaolTopBarContent(private val context: Context) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        WearTopBar(
            title = "Geiniyaol Box",
            modifier = Modifier.padding(start = 10.dp),
            isSearchActive = false
        ) {
            IconButton(
                onClick = {
                    val intent = Intent(context, SettingsActivity::class.java)
                    context.startActivity(intent)
                }
            ) {
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = "Settings"
                )
            }
        }
    }
}
