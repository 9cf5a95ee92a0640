/*
 * Shows the page-scale dialog, which edits a local copy of the stored scale and writes it back
 * only when 保存 is clicked. The slider moves only that copy. After a save, the theme's preference
 * listener rescales open screens. SettingsScreen reads the value again on its next composition.
 */
package com.torvovan.geiniyaolbox.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.torvovan.geiniyaolbox.data.setting.PreferencesManager
import kotlin.math.roundToInt

/**
 * 页面缩放对话框：取消 closes it and saves nothing, 保存 stores the slider's value in
 * PreferencesManager.pageScale.
 */
@Composable
fun ScaleDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Remembered so that recompositions reuse the same PreferencesManager instance.
    val preferences = remember { PreferencesManager.getInstance(context) }
    // Seeded once from storage; slider moves change only this state, so cancelling or tapping
    // outside discards them.
    var scale by remember { mutableFloatStateOf(preferences.pageScale) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("页面缩放") },
        text = {
            Column {
                Text("${(scale * 100).roundToInt()}%")
                // Nine steps put nine stops between the ends, giving 11 positions 0.1 apart (0.5,
                // 0.6 … 1.5); for example 1.2 shows as 120%.
                Slider(value = scale, onValueChange = { scale = it }, valueRange = 0.5f..1.5f, steps = 9)
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    preferences.pageScale = scale
                    onDismiss()
                },
                content = ScaleDialogButtonLabels.saveLabel
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ScaleDialogButtonLabels.cancelLabel)
        }
    )
}
