/*
 * Immutable snapshot of the two display flags LocalData reads.
 */
package com.torvovan.geiniyaolbox.data.setting

data class SettingsData(
    val isDarkTheme: Boolean = false,
    val animationsEnabled: Boolean = true
)
