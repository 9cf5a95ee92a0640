package com.torvovan.geiniyaolbox.ui.common

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object SnackbarManager {
    private val _messages = MutableStateFlow<SnackbarMessage?>(null)
    val message: StateFlow<SnackbarMessage?> = _messages.asStateFlow()
    fun show(message: String, duration: SnackbarDuration = SnackbarDuration.SHORT) {
        // Only the latest message is held; a new one replaces the current one instead of queueing.
        _messages.update { SnackbarMessage(message, duration) }
    }
    fun dismiss() {
        _messages.update { null }
    }
}

/**
 * One message to show; each show builds a new one, so showing the same text again restarts its time.
 */
class SnackbarMessage(val message: String, val duration: SnackbarDuration)

/**
 * Shows SnackbarManager's message and dismisses it once its duration has passed.
 */
@Composable
fun GlobalSnackbarHost(modifier: Modifier = Modifier) {
    val message by SnackbarManager.message.collectAsState()
    LaunchedEffect(message) {
        val shown = message ?: return@LaunchedEffect
        delay(shown.duration.time)
        SnackbarManager.dismiss()
    }
    AnimatedContent(targetState = message, modifier = modifier, label = "snackbar", content = snackbarMessageContent)
}
