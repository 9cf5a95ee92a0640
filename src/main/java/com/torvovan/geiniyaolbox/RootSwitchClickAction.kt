/*
 * Click handler for a root-dependent switch. With root, it inverts the value from readSwitchState
 * and hands the flag and new value to handleSwitchToggle.
 */
package com.torvovan.geiniyaolbox

import androidx.compose.runtime.MutableState

import com.torvovan.geiniyaolbox.ui.common.SnackbarDuration
import com.torvovan.geiniyaolbox.ui.common.SnackbarManager

class RootSwitchClickAction(
    private val hasRoot: Boolean,
    private val switchState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (hasRoot) {
            val nextState = !readSwitchState(switchState)
            handleSwitchToggle(hasRoot, switchState, nextState)
        } else {
            SnackbarManager.show(
                "授予Root权限以使用。",
                SnackbarDuration.SHORT
            )
        }
    }
}
