/*
 * Draws one message as a Material Snackbar holding only the message text, with the caller's
 * modifier applied to the snackbar.
 */
package com.torvovan.geiniyaolbox.ui.common

import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CustomSnackbar(message: SnackbarMessage, modifier: Modifier = Modifier) {
    Snackbar(modifier = modifier) {
        Text(message.message)
    }
}
