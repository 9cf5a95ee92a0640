/*
 * Supplies the AnimatedContent body for the global snackbar host. It draws a padded CustomSnackbar
 * for a message and nothing for null, so dismissal animates to empty.
 */
package com.torvovan.geiniyaolbox.ui.common

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Content shown for each snackbar message inside AnimatedContent
internal val snackbarMessageContent: @Composable AnimatedContentScope.(SnackbarMessage?) -> Unit = { snackbar ->
    snackbar?.let {
        CustomSnackbar(
            it,
            modifier = Modifier.padding(12.dp)
        )
    }
}
