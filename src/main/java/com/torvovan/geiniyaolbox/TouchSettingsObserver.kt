/*
 * Keeps a Compose switch state in step with the system show_touches setting. Only change URIs
 * containing show_touches are handled, and the state becomes true only when the setting reads 1.
 */
package com.torvovan.geiniyaolbox

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings

import androidx.compose.runtime.MutableState

class TouchSettingsObserver(
    private val contentResolver: ContentResolver,
    private val switchState: MutableState<Boolean>,
    handler: Handler,
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (uri?.toString()?.contains("show_touches") == true) {
            val isEnabled = try {
                // A missing setting defaults to 0, so it reads as off, as does any value other
                // than 1.
                Settings.System.getInt(contentResolver, "show_touches", 0) == 1
            } catch (e: Exception) {
                // If the read throws, the current switch value is written back unchanged.
                readSwitchState(switchState)
            }
            writeSwitchState(switchState, isEnabled)
        }
    }
}
