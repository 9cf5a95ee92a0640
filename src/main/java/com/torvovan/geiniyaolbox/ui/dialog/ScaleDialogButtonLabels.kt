/*
 * Supplies two fixed button labels as composable lambdas with a RowScope receiver, each drawing
 * one Chinese Text.
 */
package com.torvovan.geiniyaolbox.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ScaleDialogButtonLabels {
  internal val cancelLabel: @Composable RowScope.() -> Unit = { Text("取消") }

  internal val saveLabel: @Composable RowScope.() -> Unit = { Text("保存") }
}
