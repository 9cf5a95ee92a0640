/*
 * Wraps screens in MaterialTheme and scales every dp by the saved page scale. Dark mode comes from
 * ThemeState's flow. The scale is read from PreferencesManager and kept current by a
 * SharedPreferences listener for as long as the theme is composed. Content sees a replaced
 * LocalDensity.
 */
package com.torvovan.geiniyaolbox.ui.theme

import android.content.SharedPreferences
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import com.torvovan.geiniyaolbox.R
import com.torvovan.geiniyaolbox.data.setting.PreferencesManager

/**
 * The app's theme for every screen: light or dark as ThemeState says, drawn at the saved page
 * scale.
 */
@Composable
fun GeiniyaolBoxTheme(content: @Composable () -> Unit) {
    val isDark by ThemeState.INSTANCE.isDark().collectAsState()
    val context = LocalContext.current
    val preferences = remember { PreferencesManager.getInstance(context) }
    // Seeded from storage; after that, only the listener below changes it.
    var pageScale by remember { mutableFloatStateOf(preferences.pageScale) }
    // The scale dialog saves through PreferencesManager; follow it so open screens rescale at once.
    DisposableEffect(preferences) {
        val shared = preferences.sharedPreferences
        // Any key change rereads pageScale, so unrelated writes such as the dark flag just
        // reassign the same value.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            pageScale = preferences.pageScale
        }
        shared.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering on dispose stops the listener from writing to state that has left
        // composition.
        onDispose { shared.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    val density = LocalDensity.current
    // Dark mode uses the stock dark scheme; light mode overrides only primary and onPrimary with
    // the brand colors.
    val colorScheme = if (isDark) {
        darkColorScheme()
    } else {
        lightColorScheme(
            primary = colorResource(R.color.brand_primary),
            onPrimary = colorResource(R.color.brand_on_primary)
        )
    }
    MaterialTheme(colorScheme = colorScheme) {
        // Only density is multiplied and fontScale is kept, but sp converts through density times
        // fontScale, so text scales too. Example: at density 2.0 and scale 1.2 the new density is
        // 2.4, so a 40 dp button measures 96 px.
        CompositionLocalProvider(
            LocalDensity provides Density(density.density * pageScale, density.fontScale)
        ) {
            content()
        }
    }
}
