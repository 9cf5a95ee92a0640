/*
 * Cleanup for a DisposableEffect. Disposing unregisters the given TouchSettingsObserver from its
 * resolver, so the observer stops writing its switch state.
 */
package com.torvovan.geiniyaolbox

import android.content.ContentResolver

import androidx.compose.runtime.DisposableEffectResult

class UnregisterTouchObserverDisposable(
    private val contentResolver: ContentResolver,
    private val observer: TouchSettingsObserver,
) : DisposableEffectResult {
    override fun dispose() {
        contentResolver.unregisterContentObserver(observer)
    }
}
