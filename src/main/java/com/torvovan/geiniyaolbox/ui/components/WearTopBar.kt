/*
 * Builds each screen's top bar as a single 56 dp row. The back button is composed only when
 * showBack is set, and the title takes all remaining width. The caller's actions come last in the
 * same RowScope, so they can use weight and alignment themselves.
 */
package com.torvovan.geiniyaolbox.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The screens' top bar: an optional back button, the title and the trailing actions, which are
 * hidden while a search is active.
 */
@Composable
fun WearTopBar(
    title: String,
    modifier: Modifier = Modifier,
    showBack: Boolean = false,
    onBack: () -> Unit = {},
    isSearchActive: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {}
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With showBack false, the default no-op onBack is never reachable.
        if (showBack) {
            IconButton(onClick = onBack) {
                // Tests find this button by the content description Back.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
        // Weight 1 lets the title take whatever width the back button and the actions leave, which
        // pushes the actions to the end; a long title is squeezed before the actions are.
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        )
        // While a search is active the actions leave composition entirely, so any state they
        // remember is dropped.
        if (!isSearchActive) actions()
    }
}
