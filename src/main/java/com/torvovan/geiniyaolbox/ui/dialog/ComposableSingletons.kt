package com.torvovan.geiniyaolbox.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("PrivatePropertyName", "LocalVariableName", "RemoveExplicitSuper")
internal object `ComposableSingletons$ScaleDialogKt` {
  /**
   * Stored once as object vals, so every recomposition reuses the same lambda instance.
   */
  internal val `lambda-1`: @Composable RowScope.() -> Unit = { Text("取消") }

  internal val `lambda-2`: @Composable RowScope.() -> Unit = { Text("保存") }
}
