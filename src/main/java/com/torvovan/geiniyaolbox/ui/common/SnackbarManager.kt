package com.torvovan.geiniyaolbox.ui.common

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
