/*
 * DisposableEffect result whose dispose does nothing, leaving nothing to clean up.
 */
package com.torvovan.geiniyaolbox

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
